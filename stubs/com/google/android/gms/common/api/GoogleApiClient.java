package com.google.android.gms.common.api;

import android.content.Context;

/**
 * STAND-IN for Google Play services' games client: the sign-in service is not rebuilt here, so a
 * connection never succeeds and nobody is ever signed in.
 */
public class GoogleApiClient {

    // The service's "sign in required" error, the answer to every connection attempt here.
    public static final int SIGN_IN_REQUIRED = 4;

    private boolean connected = false;

    public GoogleApiClient(Context context) {
    }

    public void connect() {
        connected = false;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public int getErrorCode() {
        return SIGN_IN_REQUIRED;
    }
}
