/*
 * IntentService runs onHandleIntent on its worker thread, so the blocking token request is fine
 * there. userPreferences is injected in onCreate, before any intent is handled. The token is
 * stored in UserPreferences, and a boolean in the default shared preferences records whether that
 * step succeeded.
 */
package com.rallalia.cricketpredictions.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.shared.App;
import com.rallalia.cricketpredictions.shared.UserPreferences;

import java.io.IOException;

import javax.inject.Inject;

/**
 * Gets a push token and keeps it for registration.
 */
public class RegistrationIntentService extends IntentService {
    private static final String TAG = RegistrationIntentService.class.getSimpleName();

    @Inject
    protected UserPreferences userPreferences;

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before onHandleIntent, which uses userPreferences.
        App.getApplicationGraph().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            // The token is requested for the sender id in the app resources and the GCM scope;
            // this call blocks until it returns or throws.
            String token = InstanceID.getInstance(this).getToken(getString(R.string.gcm_defaultSenderId),
                    GoogleCloudMessaging.INSTANCE_ID_SCOPE);
            userPreferences.saveGCMToken(token);
            // The flag becomes true only after the token is saved.
            sharedPreferences.edit().putBoolean(QuickstartPreferences.SENT_TOKEN_TO_SERVER, true).apply();
        } catch (IOException e) {
            Log.d(TAG, "Failed to get a push token", e);
            // On IOException nothing is saved and the flag is set to false.
            sharedPreferences.edit().putBoolean(QuickstartPreferences.SENT_TOKEN_TO_SERVER, false).apply();
        }
    }
}
