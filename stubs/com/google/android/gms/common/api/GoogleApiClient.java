package com.google.android.gms.common.api;

import android.content.Context;

/**
 * STAND-IN for Google Play services' games client: the sign-in service is not rebuilt here, so a
 * connection never succeeds and nobody is ever signed in.
 */
public class GoogleApiClient {

    public GoogleApiClient(Context context) {
    }

    public void connect() {
    }

    public void disconnect() {
    }

    public boolean isConnected() {
        // Always false, unlike Play services.
        return false;
    }
}
