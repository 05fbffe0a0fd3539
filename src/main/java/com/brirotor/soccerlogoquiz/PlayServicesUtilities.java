/*
 * Holds the Google Play Games client that the app shares and wraps the calls that need it:
 * submitting the best score and building the leaderboard and achievements screens. Each call first
 * checks that the client exists and is connected; otherwise SetScore does nothing and the two
 * intent builders return null, which callers treat as not signed in.
 */
package com.brirotor.soccerlogoquiz;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

public class PlayServicesUtilities {
   static boolean firsttime = true;

    /**
     * Built and replaced by MainActivity.onCreate.
     */
    static GoogleApiClient mGoogleApiClient;
    //game calls
    public static void SetScore(int score, Context context) {

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            Log.d("UPDATE SCORE",String.valueOf(score) + "******************************************************");
            Games.Leaderboards.submitScore(PlayServicesUtilities.mGoogleApiClient, context.getString(R.string.leaderboard_best_score), score);
        }


    }

    public static Intent LeaderBoard(Context context){
        if(mGoogleApiClient != null && mGoogleApiClient.isConnected()){
            return Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient, context.getString(R.string.leaderboard_best_score));
        }else return null;
    }
    public static Intent Achievements(){
        if(mGoogleApiClient != null && mGoogleApiClient.isConnected()){
            return Games.Achievements.getAchievementsIntent(mGoogleApiClient);
        }else return null;
    }




}
