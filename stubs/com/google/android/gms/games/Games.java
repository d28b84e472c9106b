// Stand-in for Play Games' Games entry points. Unlocked achievements and each leaderboard's best
// score of the local player are kept in the app's shared preferences ("play_games_standin");
// their screens are PlayGamesStandInActivity. The legacy calls need a connected GoogleApiClient.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
    static final String PREFS = "play_games_standin";
    static final String ACHIEVEMENT = "achievement:";
    static final String LEADERBOARD = "leaderboard:";

    private Games() {
    }

    /**
     * The account is ignored; saves belong to the one local player on this device.
     */
    public static SnapshotsClient getSnapshotsClient(Activity activity, GoogleSignInAccount account) {
        return new SnapshotsClient(activity);
    }

    private static SharedPreferences prefs(GoogleApiClient client) {
        if (client == null || !client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        return client.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static Intent screen(GoogleApiClient client, String screen) {
        prefs(client);
        return new Intent(client.getContext(), PlayGamesStandInActivity.class)
                .putExtra(PlayGamesStandInActivity.EXTRA_SCREEN, screen);
    }

    public static final class Achievements {
        private Achievements() {
        }

        public static void unlock(GoogleApiClient client, String id) {
            prefs(client).edit().putBoolean(ACHIEVEMENT + id, true).apply();
        }

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return screen(client, PlayGamesStandInActivity.SCREEN_ACHIEVEMENTS);
        }
    }

    public static final class Leaderboards {
        private Leaderboards() {
        }

        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            SharedPreferences prefs = prefs(client);
            String key = LEADERBOARD + leaderboardId;
            // Keeps the largest score for each id; the real service can also be set to rank lower
            // scores as better.
            if (!prefs.contains(key) || prefs.getLong(key, 0L) < score) {
                prefs.edit().putLong(key, score).apply();
            }
        }

        public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            return screen(client, PlayGamesStandInActivity.SCREEN_LEADERBOARDS);
        }
    }
}
