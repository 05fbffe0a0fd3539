/*
 * Checks the main menu: the first run and later runs, the daily reward, the games sign-in and the
 * buttons for other apps. The first-run and later-run tests follow how the data is copied on first
 * use and how the player's saved language decides the locale. The sign-in tests work on the games
 * service through its client and through the intents the menu starts. The last test installs
 * packages and intent handlers in the shadow package manager to choose between launching an app
 * and opening its store page.
 */
package com.brirotor.soccerlogoquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Arrays;

public class MainMenuTest extends Phone {

    @Test
    @Config(qualifiers = "fr")
    public void firstRunCopiesTheDataAndCreatesThePlayerInTheDevicesLanguage() {
        // On the first start the device language is French, so the new player is saved with fr and
        // 20 hints, and level 1's four questions are copied for that player.
        MainActivity main = start();
        User player = new DataProvider(main).getUser(PreferencesProvider.GetUserId(main));

        assertEquals("Player", player.getName());
        assertEquals(20, player.getHints());
        assertEquals("fr", player.getLanguage());
        assertEquals(Languages.fr, PreferencesProvider.GetLanguage(main));
        assertEquals(4, new DataProvider(main).getQuestions(1, player.getId()).size());
        assertTrue(main.findViewById(R.id.main_playButton).isShown());
        assertFalse(main.isFinishing());
    }

    @Test
    public void laterRunLoadsThePlayerAndRestartsInThePlayersLanguage() {
        MainActivity first = start();
        RuntimeEnvironment.setQualifiers("de");
        // The second start keeps the single player from the first run. Its stored language, en,
        // beats the device's German, so the menu finishes and asks for a restart.
        MainActivity later = start();

        assertEquals(1, new DataProvider(later).getUsers().size());
        assertEquals("en", User.CurrentUser.getLanguage());
        assertTrue(later.isFinishing());
        MainActivity restarted = open(later, MainActivity.class);
        // The restarted menu runs in the player's language.
        assertEquals("en", restarted.getResources().getConfiguration().locale.getLanguage());
        assertFalse(restarted.isFinishing());
    }

    @Test
    public void dailyRewardOnceADayHasPassed() {
        MainActivity first = start();
        assertEquals(20, storedHints(first));
        SharedPreferences prefs = prefs(first);
        String date = first.getString(R.string.date_prefs);
        // Moving the saved date back 25 hours makes more than a day pass since the last reward.
        prefs.edit().putLong(date, prefs.getLong(date, 0) - 25 * 3600 * 1000L).commit();

        MainActivity next = start();
        assertEquals("Daily reward: 5 hints!", alert());
        // The reward adds 5 hints: 20 + 5 = 25.
        assertEquals(25, storedHints(next));
        Dialog reward = dialog();
        start();
        assertEquals(25, storedHints(next));
        // A third start on the same day gives no reward and shows no new dialog.
        assertEquals(reward, dialog());
    }

    @Test
    public void signOutAndInSwitchTheBarsAndSigningInUnlocksTheReachedAchievements() {
        MainActivity main = start();
        assertEquals(View.VISIBLE, main.findViewById(R.id.sign_out_bar).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.sign_in_bar).getVisibility());
        click(main, R.id.button_sign_out);
        assertEquals(View.VISIBLE, main.findViewById(R.id.sign_in_bar).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.sign_out_bar).getVisibility());
        // The logo is answered while signed out, so its achievement can only be reported later.
        type(game(main, 0, 0), "ARSENAL");

        click(main, R.id.button_sign_in);
        assertEquals(View.VISIBLE, main.findViewById(R.id.sign_out_bar).getVisibility());
        click(main, R.id.main_achievement);
        Intent achievements = shadowOf(main).getNextStartedActivity();
        // Signing in unlocks the achievement already reached, which the achievements screen's
        // intent lists.
        assertEquals(Arrays.asList("achievement_first_logo"), achievements.getStringArrayListExtra("unlocked"));
    }

    @Test
    public void leavingTheMenuDisconnectsTheGamesClient() {
        ActivityController<MainActivity> menu = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(PlayServicesUtilities.mGoogleApiClient.isConnected());
        menu.pause().stop().destroy();
        // Setting up the menu connects the client, and taking it down to destroy disconnects it.
        assertFalse(PlayServicesUtilities.mGoogleApiClient.isConnected());
    }

    @Test
    public void leaderboardAndAchievementsNeedTheSignIn() {
        MainActivity main = start();
        click(main, R.id.main_leaderBoard);
        assertEquals(main.getString(R.string.leaderboard_best_score), shadowOf(main).getNextStartedActivity().getStringExtra("leaderboard"));
        click(main, R.id.main_achievement);
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", shadowOf(main).getNextStartedActivity().getAction());

        click(main, R.id.button_sign_out);
        click(main, R.id.main_leaderBoard);
        assertEquals(main.getString(R.string.you_need_to_sign_in), alert());
        Dialog first = dialog();
        click(main, R.id.main_achievement);
        // Each tap while signed out shows a new alert, and neither tap starts a screen.
        assertNotSame(first, dialog());
        assertEquals(main.getString(R.string.you_need_to_sign_in), alert());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void otherAppButtonsLaunchAnInstalledAppElseItsStorePage() throws Exception {
        MainActivity main = start();
        String app1 = main.getString(R.string.app1);
        String app2 = main.getString(R.string.app2);
        ShadowPackageManager phone = shadowOf(main.getPackageManager());
        PackageInfo installed = new PackageInfo();
        installed.packageName = app1;
        // app1 is installed with a launcher activity, so its button must start that activity.
        phone.installPackage(installed);
        ComponentName launcher = new ComponentName(app1, app1 + ".Main");
        phone.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        phone.addIntentFilterForActivity(launcher, filter);

        click(main, R.id.main_app1);
        assertEquals(launcher, shadowOf(main).getNextStartedActivity().getComponent());
        click(main, R.id.main_app2);
        // app2 is not installed and nothing handles its store link yet, so no screen is started.
        assertNull(shadowOf(main).getNextStartedActivity());

        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app2));
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        storeApp.activityInfo.packageName = "store";
        storeApp.activityInfo.name = "store.Details";
        // Once a store activity resolves the market link, the app2 button opens it with that link.
        phone.addResolveInfoForIntent(store, storeApp);
        click(main, R.id.main_app2);
        assertEquals(store.getData(), shadowOf(main).getNextStartedActivity().getData());
    }
}
