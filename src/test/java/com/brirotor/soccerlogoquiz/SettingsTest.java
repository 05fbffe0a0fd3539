/*
 * Checks the settings screen, opened from the main menu, on a simulated phone. A chosen language
 * is saved on the current user and reopened screens use it. The effects volume is saved and scales
 * each sound, and at 0 no sound plays. Reset asks first.
 */
package com.brirotor.soccerlogoquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

public class SettingsTest extends Phone {

    /**
     * Opens settings the way a user does, through the main menu's button, and returns the screen
     * that starts.
     */
    private SettingsActivity settings(MainActivity main) {
        click(main, R.id.main_settingButton);
        return open(main, SettingsActivity.class);
    }

    @Test
    public void chosenLanguageIsSavedAndTheMenuAndTheLevelsFollowIt() {
        MainActivity main = start();
        SettingsActivity settings = settings(main);
        ((Spinner) settings.findViewById(R.id.user_language_spinner)).setSelection(5);
        // Runs pending main-thread work so the effects of the selection are in place before they
        // are checked.
        idle();

        assertEquals("es", new DataProvider(settings).getUser(User.CurrentUser.getId()).getLanguage());
        // A language change closes settings, and the next screen is opened fresh so that it loads
        // the new locale.
        assertTrue(settings.isFinishing());
        SettingsActivity restarted = open(settings, SettingsActivity.class);
        assertEquals("es", restarted.getResources().getConfiguration().locale.getLanguage());
        // Position 5 maps both ways: it was saved as es, and a screen in es selects 5 again.
        assertEquals(5, ((Spinner) restarted.findViewById(R.id.user_language_spinner)).getSelectedItemPosition());
        restarted.onBackPressed();
        // Leaving settings after the change reports 555, and the main menu answers it by
        // finishing.
        assertEquals(555, shadowOf(restarted).getResultCode());
        // The phone hands a reply that is forwarded to the caller of the first settings screen.
        assertTrue((restarted.getIntent().getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        back(restarted, main);

        assertTrue(main.isFinishing());
        MainActivity menu = open(main, MainActivity.class);
        assertEquals("es", menu.getResources().getConfiguration().locale.getLanguage());
        // Level names follow the new language; the first level is open and the second stays locked
        // until 60 points.
        LevelsMainActivity levels = levels(menu);
        View first = row(levels, 0);
        View second = row(levels, 1);
        assertEquals("España", text(first, R.id.listview_item_text));
        assertEquals(View.INVISIBLE, first.findViewById(R.id.listview_item_locktext).getVisibility());
        assertEquals("Inglaterra", text(second, R.id.listview_item_text));
        assertEquals("Needs 60 points", text(second, R.id.listview_item_locktext));
    }

    @Test
    public void volumeIsSavedAppliesAtOnceZeroMutesEverySoundAndPlayedSoundsAreReleased() {
        MainActivity main = start();
        SettingsActivity settings = settings(main);
        ((SeekBar) settings.findViewById(R.id.setting_sounds)).setProgress(0);
        // sounds counts played sounds, so an unchanged count means no sound started.
        int played = sounds;
        click(main, R.id.main_playButton);
        assertEquals(played, sounds);

        // A wrong word, a delete and the right answer all happen at volume 0: the answer is saved,
        // yet the count stays put.
        GameActivity game = game(start(), 0, 0);
        type(game, "SSNLCBK");
        click(game, R.id.deleteButton);
        type(game, "ARSENAL");
        assertTrue(new DataProvider(game).getQuestions(1, User.CurrentUser.getId()).get(0).isAnswered());
        assertEquals(played, sounds);

        ((SeekBar) settings.findViewById(R.id.setting_sounds)).setProgress(40);
        assertEquals(40, PreferencesProvider.GetEffectsVolume(settings));
        click(main, R.id.main_playButton);
        assertEquals(played + 1, sounds);
        // Example: progress 40 gives 0.4 on both channels, the progress divided by 100.
        assertEquals(0.4f, lastSound.getLeftVolume(), 0.001f);
        assertEquals(0.4f, lastSound.getRightVolume(), 0.001f);
        // Once playback has had time to end, the player is in END, the state that follows release.
        wait(1);
        assertEquals(ShadowMediaPlayer.State.END, lastSound.getState());
    }

    @Test
    public void resetAsksAndYesDeletesAllProgressWhileNoKeepsIt() {
        MainActivity main = start();
        // One answered question gives the reset something to delete.
        type(game(main, 0, 0), "ARSENAL");
        SettingsActivity settings = settings(main);

        click(settings, R.id.setting_reset);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(new DataProvider(settings).getQuestions(1, User.CurrentUser.getId()).get(0).isAnswered());
        click(settings, R.id.setting_reset);
        // The second prompt must show the reset text before Yes clears the answer.
        assertEquals(settings.getString(R.string.reset_dialog), text(dialog().getWindow().getDecorView(), android.R.id.message));
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new DataProvider(settings).getQuestions(1, User.CurrentUser.getId()).get(0).isAnswered());
    }
}
