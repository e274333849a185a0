package com.flurry.android;

import android.content.Context;

/**
 * Stand-in for the Flurry analytics agent, which no registry serves here: it keeps the two calls
 * the app makes and sends nothing anywhere.
 */
public final class FlurryAgent {

    private static boolean logEnabled = true;

    private FlurryAgent() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String apiKey) {
        if (logEnabled) {
            android.util.Log.d("FlurryAgent", "analytics stand-in initialised");
        }
    }
}
