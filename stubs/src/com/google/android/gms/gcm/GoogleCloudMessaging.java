package com.google.android.gms.gcm;

/**
 * Stand-in for Google's GCM client, which no registry serves here: only the scope constant the
 * push registration asks a token for.
 */
public final class GoogleCloudMessaging {

    public static final String INSTANCE_ID_SCOPE = "GCM";

    private GoogleCloudMessaging() {
    }
}
