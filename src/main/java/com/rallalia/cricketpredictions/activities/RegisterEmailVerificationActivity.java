package com.rallalia.cricketpredictions.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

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
        setContentView(R.layout.activity_toolbar_container);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.register);
        if (savedInstanceState == null) {
            replaceFragment(RegisterEmailVerificationFragment.newInstance());
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
