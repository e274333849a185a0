/*
 * Shows the final registration screen and can return credentials: setLoginInfo stores a username
 * and password in a result intent, and onBackPressed sets it as RESULT_OK before finishing.
 */
package com.rallalia.cricketpredictions.activities;

import android.content.Intent;
import android.os.Bundle;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.fragments.RegistrationFragment;

/**
 * Last registration step: hosts RegistrationFragment. The new account's username and password
 * become this activity's result (forwarded to whoever started the registration) on back.
 */
public class RegistrationActivity extends BaseActivity {
    public static final String USERNAME = "USERNAME";
    public static final String PASSWORD = "PASSWORD";

    /**
     * Null until setLoginInfo runs; a later call replaces it.
     */
    private Intent loginInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithToolbar(R.layout.activity_toolbar_container);
        setTitle(R.string.register);
        if (savedInstanceState == null) {
            replaceFragment(RegistrationFragment.newInstance());
        }
    }

    public void setLoginInfo(String username, String password) {
        loginInfo = new Intent();
        loginInfo.putExtra(USERNAME, username);
        loginInfo.putExtra(PASSWORD, password);
    }

    @Override
    public void onBackPressed() {
        // Without stored credentials no result is set, so the caller gets the default cancelled
        // result; the toolbar's up arrow reaches this same path through onSupportNavigateUp.
        if (loginInfo != null) {
            setResult(RESULT_OK, loginInfo);
        }
        finish();
    }
}
