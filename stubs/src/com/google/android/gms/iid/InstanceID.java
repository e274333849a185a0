package com.google.android.gms.iid;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for Google's GCM instance-id API, which no registry serves here and whose server can't
 * be reached: it hands out a fresh random push token for each request.
 */
public final class InstanceID {

    private InstanceID() {
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID();
    }

    public String getToken(String authorizedEntity, String scope) throws IOException {
        return scope + ":" + authorizedEntity + ":" + UUID.randomUUID();
    }
}
