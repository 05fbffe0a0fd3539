package com.brirotor.soccerlogoquiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;
import java.util.Map;

/**
 * The phone around the app in the tests (Robolectric is the host): it has the app's sounds,
 * starts the screens that the app asks for with the app's own intents, hands their results back
 * and lets time pass. The games service starts each test with nothing recorded.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Phone {

    /** Sounds that the app has played. */
    int sounds;
    /** The player of the last sound. */
    ShadowMediaPlayer lastSound;

    @Before
    public void freshPhone() throws Exception {
        for (int id : new int[]{R.raw.click1, R.raw.correct_answer1, R.raw.wrong_answer}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.brirotor.soccerlogoquiz/" + id), new ShadowMediaPlayer.MediaInfo(100, 0));
        }
        ShadowMediaPlayer.setCreateListener((player, shadow) -> { sounds++; lastSound = shadow; });
        for (Class<?> part : Games.class.getClasses()) {
            for (Field field : part.getDeclaredFields()) {
                field.setAccessible(true);
                Object kept = field.get(null);
                if (kept instanceof Map) ((Map<?, ?>) kept).clear();
                if (kept instanceof Collection) ((Collection<?>) kept).clear();
            }
        }
    }

    /** Starts the app as the launcher does. */
    MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the screen that the app asked for last from this one. */
    <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The finished screen's result goes back to the one that started it. */
    void back(Activity finished, Activity caller) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    void clickItem(Activity screen, int list, int position) {
        AdapterView<?> view = screen.findViewById(list);
        view.performItemClick(view.getAdapter().getView(position, null, view), position, view.getAdapter().getItemId(position));
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The text of the alert dialog shown last. */
    String alert() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.alert_dialog_text);
    }

    /** Play: the levels list. */
    LevelsMainActivity levels(MainActivity main) {
        click(main, R.id.main_playButton);
        return open(main, LevelsMainActivity.class);
    }

    /** The level at that place of the list. */
    LevelDetailsActivity level(LevelsMainActivity levels, int position) {
        clickItem(levels, R.id.level_listView, position);
        return open(levels, LevelDetailsActivity.class);
    }

    /** The row of the levels list at that place. */
    View row(LevelsMainActivity levels, int position) {
        ListView list = levels.findViewById(R.id.level_listView);
        return list.getAdapter().getView(position, null, list);
    }

    /** Levels list, then the level at that place, then the game at that logo. */
    GameActivity game(MainActivity main, int level, int logo) {
        LevelDetailsActivity details = level(levels(main), level);
        clickItem(details, R.id.level_details_gridView, logo);
        return open(details, GameActivity.class);
    }

    /** The current player's hints as stored. */
    int storedHints(Context context) {
        return new DataProvider(context).getUser(User.CurrentUser.getId()).getHints();
    }

    SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getString(R.string.prefs), 0);
    }

    /** Taps the letter keys that spell the letters. */
    void type(GameActivity game, String letters) {
        for (char letter : letters.toCharArray()) key(game, letter).performClick();
        idle();
    }

    /** A shown letter key with that letter. */
    Button key(GameActivity game, char letter) {
        for (Button key : game.inputButtons) {
            if (key.getVisibility() == View.VISIBLE && key.getText().toString().equals(String.valueOf(letter))) return key;
        }
        return null;
    }

    /** The slots of the answer, as the player sees them. */
    String slots(GameActivity game) {
        StringBuilder shown = new StringBuilder();
        for (Button slot : game.outputButtons) shown.append(slot.getText());
        return shown.toString();
    }

    Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }
}
