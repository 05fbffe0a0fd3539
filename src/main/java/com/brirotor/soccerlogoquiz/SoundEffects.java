/*
 * Plays short sound effects at a shared, user-set volume held in the static Volume, which the
 * settings seek bar updates. Each effect creates its own MediaPlayer, divides Volume by 100 for
 * both channels and relies on RELEASE to free the player when playback ends. A Volume of 0 skips
 * playback altogether.
 */
package com.brirotor.soccerlogoquiz;

import android.content.Context;
import android.media.MediaPlayer;

public class SoundEffects {
    public static  int Volume;
    // Each effect's player is released once its sound ends.
    private static final MediaPlayer.OnCompletionListener RELEASE = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.release();
        }
    };

    public static void FalseAnswer(Context context){
        // No player is created at zero volume.
        if(Volume!=0){
            MediaPlayer mp = MediaPlayer.create(context, R.raw.wrong_answer);
            mp.setVolume(Volume / 100f, Volume / 100f);
            mp.setOnCompletionListener(RELEASE);
            mp.start();
        }
    }
    public static void Rewarded(Context context){
        if(Volume!=0){
            MediaPlayer mp = MediaPlayer.create(context, R.raw.correct_answer1);
            mp.setVolume(Volume / 100f, Volume / 100f);
            mp.setOnCompletionListener(RELEASE);
            mp.start();
        }
    }
    public static void ButtonClick(Context context){
        if(Volume!=0){
            MediaPlayer mp = MediaPlayer.create(context, R.raw.click1);
            mp.setVolume(Volume / 100f, Volume / 100f);
            mp.setOnCompletionListener(RELEASE);
            mp.start();
        }
    }
}
