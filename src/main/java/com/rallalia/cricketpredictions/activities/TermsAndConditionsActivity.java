package com.rallalia.cricketpredictions.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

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
        setContentViewWithToolbar(R.layout.activity_toolbar_container);

        if (savedInstanceState == null) {
            replaceFragment(TermsAndConditionsFragment.newInstance());
        }
    }
}
