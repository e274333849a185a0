/*
 * Opens the login screen: getInstance builds the intent that BaseActivity's unauthorized receiver
 * starts, and onCreate sets up the toolbar layout and the login title.
 */
package com.rallalia.cricketpredictions.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.fragments.LoginFragment;

/**
 * Hosts LoginFragment on its own; a successful login finishes it.
 */
public class LoginActivity extends BaseActivity {
    public static Intent getInstance(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithToolbar(R.layout.activity_toolbar_container);
        setTitle(R.string.login);
        // A restored activity keeps its recreated fragment; only a fresh start adds LoginFragment.
        if (savedInstanceState == null) {
            replaceFragment(LoginFragment.newInstance());
        }
    }
}
