/*
 * Keeps the user's session and settings in one private SharedPreferences file, with a save and a
 * restore method for each key. Each save writes a single key through an editor and apply(). That
 * updates the in-memory copy at once and writes to disk in the background, so a restore right
 * after a save sees the new value, but a process killed in between may lose it. Restores never
 * fail on a missing key: they return null for strings, false, 0, or the fixed fee defaults.
 */
package com.rallalia.cricketpredictions.shared;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class UserPreferences {
    private static final String TAG = UserPreferences.class.getSimpleName();

    /**
     * These are the key names stored in the file, and renaming one orphans values already saved
     * under the old name. Each key must be read with the type it was written with, because
     * SharedPreferences throws ClassCastException on a type mismatch.
     */
    private static final String DONT_SHOW_ME_AGAIN = "DONT_SHOW_ME_AGAIN";
    private static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    private static final String FEE_PER_MATCH = "FEE_PER_MATCH";
    private static final String FEE_PER_MONTH = "FEE_PER_MONTH";
    private static final String GCM_TOKEN = "GCM_TOKEN";
    private static final String PREMIUM = "PREMIUM";
    private static final String PAID = "PAID";
    private static final String PASSWORD = "PASSWORD";
    private static final String REGISTER_EMAIL = "REGISTER_EMAIL";

    private SharedPreferences sharedPreferences = null;

    public UserPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app. Every instance opened with this name shares
        // the same underlying file and in-memory map.
        this.sharedPreferences = context.getSharedPreferences("com.rallalia.cricketpredictions", Context.MODE_PRIVATE);
    }

    public void saveDontShowAgain(boolean dontShowAgain) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(DONT_SHOW_ME_AGAIN, dontShowAgain);
        editor.apply();
    }

    public boolean restoreDontShowAgain() {
        return sharedPreferences.getBoolean(DONT_SHOW_ME_AGAIN, false);
    }

    public void saveAccessToken(String accessToken) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(ACCESS_TOKEN, accessToken);
        editor.apply();
    }

    public String restoreAccessToken() {
        // Returns null until a token is saved. Calling saveAccessToken(null) removes the key, so
        // this returns null again afterwards.
        return sharedPreferences.getString(ACCESS_TOKEN, null);
    }

    public void saveFeePerMatch(float feePerMatch) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(FEE_PER_MATCH, feePerMatch);
        editor.apply();
    }

    public float restoreFeePerMatch() {
        // Until saveFeePerMatch runs, the fee reads as 20.99. After saveFeePerMatch(15.5f), this
        // returns 15.5.
        return sharedPreferences.getFloat(FEE_PER_MATCH, 20.99F);
    }

    public void saveFeePerMonth(float feePerMonth) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(FEE_PER_MONTH, feePerMonth);
        editor.apply();
    }

    public float restoreFeePerMonth() {
        // Reads as 199.0 until a monthly fee has been saved; after that, the stored float is
        // returned.
        return sharedPreferences.getFloat(FEE_PER_MONTH, 199.0F);
    }

    public void saveGCMToken(String token) {
        // The log line records only that a token was saved, not its value.
        Log.d(TAG, "GCM token saved");

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(GCM_TOKEN, token);
        editor.apply();
    }

    public String restoreGCMToken() {
        return sharedPreferences.getString(GCM_TOKEN, null);
    }

    public void savePremiumMembership(int valueType) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(PREMIUM, valueType);
        editor.apply();
    }

    public int restorePremiumMembership() {
        // Returns 0 when nothing has been saved; what the int values mean is left to the callers
        // that save them.
        return sharedPreferences.getInt(PREMIUM, 0);
    }

    public void savePaidMembership(int valueType) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(PAID, valueType);
        editor.apply();
    }

    public int restorePaidMembership() {
        return sharedPreferences.getInt(PAID, 0);
    }

    public void savePassword(String password) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PASSWORD, password);
        editor.apply();
    }

    public String restorePassword() {
        return sharedPreferences.getString(PASSWORD, null);
    }

    public void saveRegisterEmail(String registerEmail) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(REGISTER_EMAIL, registerEmail);
        editor.apply();
    }

    public String restoreRegisterEmail() {
        return sharedPreferences.getString(REGISTER_EMAIL, null);
    }
}
