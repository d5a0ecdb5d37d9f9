// Stand-in for Play Games: no game server runs here. The last score submitted to each leaderboard id
// is kept in memory, and the leaderboards screen is a plain Intent.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Games {
    public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";
    public static final LeaderboardService Leaderboards = new LeaderboardService();

    private Games() {
    }

    public static final class LeaderboardService {
        private final Map<String, Long> submittedScores = new HashMap<>();

        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            checkConnected(client);
            submittedScores.put(leaderboardId, score);
        }

        public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            checkConnected(client);
            return new Intent(ACTION_SHOW_LEADERBOARDS);
        }

        /** The last score submitted to the leaderboard, or null when none was. */
        public Long getSubmittedScore(String leaderboardId) {
            return submittedScores.get(leaderboardId);
        }

        private static void checkConnected(GoogleApiClient client) {
            if (!client.isConnected()) {
                throw new IllegalStateException("GoogleApiClient is not connected");
            }
        }
    }
}
