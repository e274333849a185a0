/*
 * Opens the user's profile: getInstance builds the launch intent, and onCreate sets up the toolbar
 * layout, titles the screen and adds AccountFragment to the container.
 */
package com.rallalia.cricketpredictions.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.fragments.AccountFragment;

/**
 * My profile: hosts AccountFragment.
 */
public class AccountActivity extends BaseActivity {
    public static Intent getInstance(Context context) {
        return new Intent(context, AccountActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithToolbar(R.layout.activity_toolbar_container);
        setTitle(R.string.my_profile);
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on a fresh start.
        if (savedInstanceState == null) {
            replaceFragment(AccountFragment.newInstance());
        }
    }
}
