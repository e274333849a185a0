/*
 * Lists the matches of one series: getInstance puts the series id and name into the intent, and
 * onCreate reads them back, titling the toolbar with the name and passing the id to
 * MatchesFragment.
 */
package com.rallalia.cricketpredictions.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.fragments.MatchesFragment;

/**
 * The matches of one series, titled with the series name; the up arrow goes back.
 */
public class MatchesActivity extends BaseActivity {

    public static final String SERIES_ID = "SERIES_ID";
    public static final String SERIES_NAME = "SERIES_NAME";

    public static Intent getInstance(Context context, int seriesId, String seriesName) {
        Intent intent = new Intent(context, MatchesActivity.class);
        intent.putExtra(SERIES_ID, seriesId);
        intent.putExtra(SERIES_NAME, seriesName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithToolbar(R.layout.activity_toolbar_container);
        // Without a SERIES_NAME extra the title is null.
        getSupportActionBar().setTitle(getIntent().getStringExtra(SERIES_NAME));

        if (savedInstanceState == null) {
            // A missing SERIES_ID extra becomes 0; the fragment is created only on a fresh start,
            // not after recreation.
            replaceFragment(MatchesFragment.newInstance(getIntent().getIntExtra(SERIES_ID, 0)));
        }
    }
}
