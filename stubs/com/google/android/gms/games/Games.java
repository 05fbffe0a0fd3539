/*
 * Unlike the real service, scores and unlocks live only in static collections of this process,
 * signOut and setViewForPopups do nothing, and the returned intents carry those values as extras.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Play Games services (not served here). It keeps in memory the best score
 * submitted to each leaderboard and the achievements unlocked; the screens' intents carry them.
 */
public final class Games {

    public static final Object API = new Object();
    public static final Object SCOPE_GAMES = new Object();

    public static void signOut(GoogleApiClient client) {
    }

    public static void setViewForPopups(GoogleApiClient client, View view) {
    }

    public static final class Leaderboards {
        private static final Map<String, Long> bestScores = new HashMap<>();

        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            if (!bestScores.containsKey(leaderboardId) || bestScores.get(leaderboardId) < score) {
                bestScores.put(leaderboardId, score);
            }
        }

        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD")
                    .putExtra("leaderboard", leaderboardId)
                    .putExtra("score", bestScores.containsKey(leaderboardId) ? bestScores.get(leaderboardId) : 0L);
        }
    }

    public static final class Achievements {
        private static final ArrayList<String> unlocked = new ArrayList<>();

        public static void unlock(GoogleApiClient client, String achievementId) {
            if (!unlocked.contains(achievementId)) unlocked.add(achievementId);
        }

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS")
                    .putStringArrayListExtra("unlocked", new ArrayList<>(unlocked));
        }
    }
}
