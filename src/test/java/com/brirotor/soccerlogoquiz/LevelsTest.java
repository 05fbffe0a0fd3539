/*
 * Checks the levels list and a level's logo grid, from a fresh app start to the return from a
 * game. Answering the first logo of the first level runs through every refresh that follows:
 * points, progress, lock text, check marks, the unlock alert and the games service reports. The
 * last test moves the saved rating-prompt date back to show when the level screen asks for a
 * rating.
 */
package com.brirotor.soccerlogoquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;

import java.util.Arrays;

public class LevelsTest extends Phone {

    /**
     * A null view makes the adapter build a new cell, so its content reflects the adapter's
     * current data rather than a recycled cell.
     */
    private View cell(LevelDetailsActivity details, int position) {
        GridView grid = details.findViewById(R.id.level_details_gridView);
        return grid.getAdapter().getView(position, null, grid);
    }

    /** Answers the level's first logo, back on the level screen. */
    private void answerFirstLogo(LevelDetailsActivity details) {
        clickItem(details, R.id.level_details_gridView, 0);
        GameActivity game = open(details, GameActivity.class);
        type(game, "ARSENAL");
        // The game closes two seconds after the right answer; its result is then handed back to
        // the level screen, which refreshes on it.
        wait(2);
        back(game, details);
    }

    @Test
    public void levelsListShowsTheLevelsInOrderLockedOnesDoNotOpenAndItRefreshesOnReturn() {
        LevelsMainActivity levels = levels(start());
        assertEquals(View.VISIBLE, levels.findViewById(R.id.adView).getVisibility());
        // On the levels list this button shows the player's total points, as the 100 after the
        // first answer shows.
        assertEquals("0", text(levels, R.id.hints_button));
        View first = row(levels, 0);
        assertEquals("England", text(first, R.id.listview_item_text));
        assertEquals("0/4", text(first, R.id.listview_item_logosProgressTextView));
        assertEquals("0", text(first, R.id.listview_item_pointsTextView));
        // The unlock thresholds are the same 60 and 180 that the unlock-points rule test gives for
        // levels 2 and 3.
        assertEquals("Needs 60 points", text(row(levels, 1), R.id.listview_item_locktext));
        assertEquals(View.VISIBLE, row(levels, 2).findViewById(R.id.listview_item_locktext).getVisibility());
        assertEquals("Needs 180 points", text(row(levels, 2), R.id.listview_item_locktext));

        clickItem(levels, R.id.level_listView, 1);
        // A locked row starts no screen.
        assertNull(shadowOf(levels).getNextStartedActivity());
        LevelDetailsActivity details = level(levels, 0);
        answerFirstLogo(details);
        click(details, R.id.back_button);
        back(details, levels);

        assertEquals("100", text(levels, R.id.hints_button));
        assertEquals("1/4", text(row(levels, 0), R.id.listview_item_logosProgressTextView));
        assertEquals("100", text(row(levels, 0), R.id.listview_item_pointsTextView));
        // 100 points reach Spain's 60, so its lock text is hidden after the refresh.
        assertEquals(View.INVISIBLE, row(levels, 1).findViewById(R.id.listview_item_locktext).getVisibility());
    }

    @Test
    public void levelScreenShowsTheLogosAndOnReturnRefreshesUnlocksAndReports() {
        LevelsMainActivity levels = levels(start());
        LevelDetailsActivity details = level(levels, 0);
        assertEquals(View.VISIBLE, details.findViewById(R.id.adView).getVisibility());
        assertEquals("England", text(details, R.id.action_bar_title));
        // On the level screen the same button shows answered logos out of the level's total.
        assertEquals("0/4", text(details, R.id.hints_button));
        assertEquals(4, ((GridView) details.findViewById(R.id.level_details_gridView)).getAdapter().getCount());
        assertEquals(View.INVISIBLE, cell(details, 0).findViewById(R.id.grid_item_check).getVisibility());

        answerFirstLogo(details);
        assertEquals("1/4", text(details, R.id.hints_button));
        assertEquals(View.VISIBLE, cell(details, 0).findViewById(R.id.grid_item_check).getVisibility());
        assertEquals(View.INVISIBLE, cell(details, 1).findViewById(R.id.grid_item_check).getVisibility());
        assertEquals("Level Spain unlocked!", alert());
        assertTrue(Level.Levels.get(1).isUnlocked());
        // The 100 points are reported to the leaderboard, and the first-logo achievement is
        // unlocked, when the level screen refreshes.
        assertEquals(100, PlayServicesUtilities.LeaderBoard(details).getLongExtra("score", 0));
        assertEquals(Arrays.asList("achievement_first_logo"), PlayServicesUtilities.Achievements().getStringArrayListExtra("unlocked"));
    }

    @Test
    public void ratingPromptAfterTheIntervalUntilItIsRefused() {
        MainActivity main = start();
        LevelsMainActivity levels = levels(main);
        level(levels, 0);
        // On the first visit the prompt's interval has not passed, so no dialog exists yet.
        assertNull(dialog());
        SharedPreferences prefs = prefs(main);
        String date = main.getString(R.string.rating_date_prefs);

        // Moving the saved date back four days is more than the interval, as the rules test finds
        // that two days are not enough and four are.
        prefs.edit().putLong(date, prefs.getLong(date, 0) - 4 * 24 * 3600 * 1000L).commit();
        level(levels, 0);
        Dialog later = dialog();
        later.findViewById(R.id.later_button).performClick();
        assertFalse(later.isShowing());
        level(levels, 0);
        // The latest dialog is still the dismissed one, so reopening right after Later shows no
        // new prompt.
        assertEquals(later, dialog());

        prefs.edit().putLong(date, prefs.getLong(date, 0) - 4 * 24 * 3600 * 1000L).commit();
        level(levels, 0);
        Dialog never = dialog();
        assertTrue(never.isShowing());
        never.findViewById(R.id.never_button).performClick();
        prefs.edit().putLong(date, prefs.getLong(date, 0) - 4 * 24 * 3600 * 1000L).commit();
        level(levels, 0);
        // After Never, even another four days bring no new prompt.
        assertEquals(never, dialog());
    }
}
