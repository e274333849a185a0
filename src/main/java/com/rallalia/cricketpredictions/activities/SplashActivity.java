/*
 * Runs at launch: onCreate requests the plan, stores both fees when the response succeeds, and in
 * every outcome calls openMainScreen, which starts RegistrationIntentService, opens
 * NavigationDrawerActivity and finishes the splash.
 */
package com.rallalia.cricketpredictions.activities;

import android.content.Intent;
import android.os.Bundle;

import com.rallalia.cricketpredictions.gcm.RegistrationIntentService;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The launcher: saves the plan's fees, starts the push registration, then opens the main screen.
 * A failed plan request keeps the stored fees and still goes on.
 */
public class SplashActivity extends BaseActivity {

    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscription = cricketAPIService.getPlan("YOUR_API_KEY", 1)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        userPreferences.saveFeePerMatch(response.getData().getFeePerMatch());
                        userPreferences.saveFeePerMonth(response.getData().getFeePerMonth());
                    }
                    // Reached whether or not the response succeeded, so a plan error does not stop
                    // the app at the splash.
                    openMainScreen();
                }, throwable -> {
                    throwable.printStackTrace();
                    openMainScreen();
                });
    }

    private void openMainScreen() {
        startService(new Intent(this, RegistrationIntentService.class));
        startActivity(NavigationDrawerActivity.getInstance(this));
        // Finishing keeps the splash out of the back stack, so back from the main screen does not
        // return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        // If the splash is destroyed before the answer arrives, unsubscribing stops openMainScreen
        // from running afterwards.
        subscription.unsubscribe();
        super.onDestroy();
    }
}
