/*
 * Wraps a games API client around the activity's lifecycle: setup builds the client and records
 * the listener, onStart connects, onStop disconnects, and each connect that reaches the client
 * reports success or failure to the listener. A sign-in resolution coming back through
 * onActivityResult under RC_RESOLVE either retries the connect or records a failure. The failure
 * reason is shared state: connect sets it on failure and clears it on success,
 * beginUserInitiatedSignIn clears it first, and hasSignInError reads it. Before setup nothing
 * connects, since connect returns early while the client is null.
 */
package com.teltetec.gpgame;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.teltetec.sdk.util.LogUtil;

/**
 * Keeps one games client signed in across the activity's start and stop, and tells its listener
 * how each sign-in attempt ended.
 */
public class GameHelper {

    /**
     * The listener hears one of these per connect that reaches the client, and onSignInFailed when
     * a resolution comes back with anything but RESULT_OK.
     */
    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    /**
     * The last sign-in attempt failed; the client gives no further reason.
     */
    public static class SignInFailureReason {
    }

    // Request code of the sign-in resolution whose result comes back through onActivityResult.
    static final int RC_RESOLVE = 9001;

    /**
     * Kept for the helper's whole life; the client and both dialogs are built from it.
     */
    private final Activity mActivity;
    /**
     * Null until setup, which is why onStop, isSignedIn and connect each check it first.
     */
    private GoogleApiClient mClient;
    private GameHelperListener mListener;
    /**
     * Null means no failure recorded since the last successful connect or user-started sign-in.
     */
    private SignInFailureReason mSignInFailureReason;
    private boolean mDebugLog = false;

    public GameHelper(Activity activity, int clientsToUse) {
        mActivity = activity;
    }

    /**
     * Must run before onStart for anything to connect; calling it again builds a new client in
     * place of the old one.
     */
    public void setup(GameHelperListener listener) {
        mListener = listener;
        mClient = new GoogleApiClient(mActivity);
    }

    public void setGameHelperListener(GameHelperListener listener) {
        mListener = listener;
    }

    public GoogleApiClient getApiClient() {
        return mClient;
    }

    public void onStart(Activity activity) {
        connect();
    }

    public void onStop() {
        if (mClient != null) {
            mClient.disconnect();
        }
    }

    /**
     * Results under other request codes pass through untouched; RESULT_OK retries the connection,
     * and any other response, a cancel included, records a failure and tells the listener without
     * connecting.
     */
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        debugLog("onActivityResult " + requestCode + " " + responseCode);
        if (requestCode == RC_RESOLVE) {
            if (responseCode == Activity.RESULT_OK) {
                connect();
            } else {
                mSignInFailureReason = new SignInFailureReason();
                notifyListener(false);
            }
        }
    }

    public boolean isSignedIn() {
        return mClient != null && mClient.isConnected();
    }

    public void beginUserInitiatedSignIn() {
        mSignInFailureReason = null;
        connect();
    }

    /**
     * Disconnects first so that connect starts again from a closed client.
     */
    public void reconnectClient() {
        onStop();
        connect();
    }

    /**
     * Only disconnects; a failure reason recorded earlier stays in place.
     */
    public void signOut() {
        onStop();
    }

    /**
     * Reads isConnected right after connect returns, so the outcome reported is the client's state
     * at that moment.
     */
    private void connect() {
        if (mClient == null) {
            return;
        }
        debugLog("Connecting client.");
        mClient.connect();
        if (mClient.isConnected()) {
            mSignInFailureReason = null;
            notifyListener(true);
        } else {
            mSignInFailureReason = new SignInFailureReason();
            notifyListener(false);
        }
    }

    /**
     * With no listener the outcome is dropped and survives only in mSignInFailureReason.
     */
    private void notifyListener(boolean success) {
        if (mListener != null) {
            if (success) {
                mListener.onSignInSucceeded();
            } else {
                mListener.onSignInFailed();
            }
        }
    }

    public boolean hasSignInError() {
        return mSignInFailureReason != null;
    }

    public SignInFailureReason getSignInError() {
        return mSignInFailureReason;
    }

    /**
     * Invitations come with a connection hint, which only a signed-in client receives.
     */
    public String getInvitationId() {
        return null;
    }

    public void enableDebugLog(boolean enabled) {
        mDebugLog = enabled;
    }

    private void debugLog(String message) {
        if (mDebugLog) {
            LogUtil.d("GameHelper: " + message);
        }
    }

    /**
     * A null listener on the OK button means pressing it just dismisses the dialog.
     */
    public Dialog makeSimpleDialog(String text) {
        return new AlertDialog.Builder(mActivity).setMessage(text).setNeutralButton(android.R.string.ok, null).create();
    }

    public Dialog makeSimpleDialog(String title, String text) {
        return new AlertDialog.Builder(mActivity).setTitle(title).setMessage(text).setNeutralButton(android.R.string.ok, null).create();
    }
}
