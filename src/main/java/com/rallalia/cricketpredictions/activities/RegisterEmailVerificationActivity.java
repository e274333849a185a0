/*
 * Shows the first registration screen under a toolbar titled with the register string, adding
 * RegisterEmailVerificationFragment only on a fresh start so that a recreated activity keeps its
 * restored fragment.
 */
package com.rallalia.cricketpredictions.activities;

import android.os.Bundle;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.fragments.RegisterEmailVerificationFragment;

/**
 * First registration step: hosts RegisterEmailVerificationFragment, which goes on to
 * PhoneVerificationActivity, forwarding this activity's result.
 */
public class RegisterEmailVerificationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithToolbar(R.layout.activity_toolbar_container);
        setTitle(R.string.register);
        if (savedInstanceState == null) {
            replaceFragment(RegisterEmailVerificationFragment.newInstance());
        }
    }
}
