package com.rallalia.cricketpredictions.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.fragments.TermsAndConditionsFragment;

/**
 * The terms and conditions page on its own, with an up arrow back to the caller (registration).
 */
public class TermsAndConditionsActivity extends BaseActivity {
    public static Intent getInstance(Context context) {
        return new Intent(context, TermsAndConditionsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_container);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        if (savedInstanceState == null) {
            replaceFragment(TermsAndConditionsFragment.newInstance());
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
