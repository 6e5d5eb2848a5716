// Stand-in for com.google.android.gms:play-services-iid (not served by the registry; push is not rebuilt): hands out random tokens.
package com.google.android.gms.iid;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {
    public static InstanceID getInstance(Context context) {
        return new InstanceID();
    }

    /** A fresh random token on each call. */
    public String getToken(String authorizedEntity, String scope) throws IOException {
        // The library instead returns its stored token while that token is still valid.
        return UUID.randomUUID().toString();
    }
}
