package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * STAND-IN for Google Play services' games API (sign-in service, not rebuilt here): every call
 * needs a signed-in client, and the stand-in client never signs in, so every call fails.
 */
public final class Games {

    private static IllegalStateException notSignedIn() {
        return new IllegalStateException("GoogleApiClient is not connected.");
    }

    public static final class Leaderboards {
        /**
         * Throws whatever the client; Play services returns intents once connected.
         */
        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            throw notSignedIn();
        }

        public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            throw notSignedIn();
        }

        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            throw notSignedIn();
        }
    }

    public static final class Achievements {
        public static Intent getAchievementsIntent(GoogleApiClient client) {
            throw notSignedIn();
        }
    }
}
