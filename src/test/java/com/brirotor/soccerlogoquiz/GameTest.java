/*
 * Drives the quiz screen through the Phone helpers, from a fresh app start to the level at a list
 * place and the logo at a grid place. At list place 0 the logos are ARSENAL at index 0 and CHELSEA
 * at index 1, a two-word name ending in VILLA at index 2, and a nine-slot answer last. They sit in
 * stored level 1, and a new player starts with 20 hints. Assertions read the hints and questions
 * back through DataProvider, so they check what was saved, not only what the screen shows.
 */
package com.brirotor.soccerlogoquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class GameTest extends Phone {

    /**
     * Reads a fresh copy of the question from storage for the current player; level is the stored
     * level id and logo is its index.
     */
    private Question stored(GameActivity game, int level, int logo) {
        return new DataProvider(game).getQuestions(level, User.CurrentUser.getId()).get(logo);
    }

    /** Opens the help dialog and taps one of its options. */
    private Dialog help(GameActivity game, int option) {
        click(game, R.id.helpButton);
        Dialog help = dialog();
        help.findViewById(option).performClick();
        idle();
        return help;
    }

    /** Help, chosen letter, then that slot of the first word. */
    private void chooseLetter(GameActivity game, int slot) {
        // The chosen-letter option opens a second dialog with the answer's words, so dialog() is
        // read again to tap a slot in it.
        help(game, R.id.dialog_selectedLetterButton);
        ((LinearLayout) dialog().findViewById(R.id.word_layout1)).getChildAt(slot).performClick();
        idle();
    }

    /** The letters of the shown keys, sorted. */
    private String keys(GameActivity game) {
        // Only visible keys count, and sorting makes the result independent of the order in which
        // the keys are laid out.
        StringBuilder keys = new StringBuilder();
        for (Button key : game.inputButtons) if (key.getVisibility() == View.VISIBLE) keys.append(key.getText());
        char[] sorted = keys.toString().toCharArray();
        Arrays.sort(sorted);
        return new String(sorted);
    }

    @Test
    public void rightAnswerMarksTheLogoRewardsAndReturnsToTheLevel() {
        GameActivity game = game(start(), 0, 0);
        // Counting starts after the screen opens, so only the sounds caused by typing and the
        // answer are measured.
        int played = sounds;
        type(game, "ARSENAL");

        // 22 is the starting 20 plus 2 for answering, the same reward that the solve test spells
        // out as 20 - 20 + 2.
        assertEquals(22, storedHints(game));
        assertEquals("22", text(game, R.id.hints_button));
        assertEquals("100", text(game, R.id.game_reward_points));
        assertEquals(View.INVISIBLE, game.findViewById(R.id.game_hidder1).getVisibility());
        assertTrue(stored(game, 1, 0).isAnswered());
        // Seven key clicks for the seven letters, plus one sound for the correct answer.
        assertEquals(played + 7 + 1, sounds);
        // Two seconds let the delayed close of the screen run.
        wait(2);
        assertTrue(game.isFinishing());
    }

    @Test
    public void wrongAnswerBlinksTheLettersRedWithTheWrongSound() {
        GameActivity game = game(start(), 0, 0);
        // Six letters leave one slot free, so the seventh tap fills the answer and it gets
        // checked.
        type(game, "SSNLCB");
        int played = sounds;
        key(game, 'K').performClick();
        // One click sound for K plus the wrong-answer sound.
        assertEquals(played + 2, sounds);
        assertEquals(ContextCompat.getColor(game, R.color.colorLightRed), game.outputButtons.get(0).getCurrentTextColor());
        // After two seconds the red blink is over, and the wrong letters stay in their slots.
        wait(2);

        assertEquals(ContextCompat.getColor(game, R.color.textcolor), game.outputButtons.get(0).getCurrentTextColor());
        assertEquals("SSNLCBK", slots(game));
        assertFalse(stored(game, 1, 0).isAnswered());
        assertFalse(game.isFinishing());
    }

    @Test
    public void backspaceClearsTheLastLetterAndDeleteEveryPlacedOneButRevealedStay() {
        GameActivity game = game(start(), 0, 0);
        // Revealing slot 0 places the A, so the typed R and S go into the next free slots.
        chooseLetter(game, 0);
        type(game, "RS");
        assertEquals("ARS____", slots(game));

        click(game, R.id.backSpaceButton);
        assertEquals("AR_____", slots(game));
        type(game, "SE");
        click(game, R.id.deleteButton);
        // Delete removes every typed letter, while the revealed A stays.
        assertEquals("A______", slots(game));
    }

    @Test
    public void randomLetterRevealsOneLetterForItsCostAndIsSaved() {
        GameActivity game = game(start(), 0, 0);
        help(game, R.id.dialog_randomLetterButton);

        // A random letter costs 5 hints: 20 - 5 = 15.
        assertEquals(15, storedHints(game));
        assertEquals("15", text(game, R.id.hints_button));
        assertEquals(1, slots(game).replace("_", "").length());
        // The saved discovered string has a space for each hidden slot, so exactly one other
        // character means one revealed letter.
        assertEquals(1, stored(game, 1, 0).getDiscovered().replace(" ", "").length());
    }

    @Test
    public void chosenLetterAlreadyRevealedShowsAToastAndCostsNothing() {
        GameActivity game = game(start(), 0, 0);
        chooseLetter(game, 2);
        assertEquals("__S____", slots(game));
        // A chosen letter costs 8 hints: 20 - 8 = 12. The second tap on the same slot is refused
        // with a toast and charges nothing.
        assertEquals(12, storedHints(game));

        chooseLetter(game, 2);
        assertEquals(game.getString(R.string.already_discovered), ShadowToast.getTextOfLatestToast());
        assertEquals(12, storedHints(game));
    }

    @Test
    public void removeExtraLettersLeavesOnlyTheAnswersKeys() {
        GameActivity game = game(start(), 0, 0);
        help(game, R.id.dialog_extraLettersButton);

        // The letters of ARSENAL sorted; the help costs 10 hints.
        assertEquals("AAELNRS", keys(game));
        assertEquals(10, storedHints(game));
    }

    @Test
    public void keysOfPlacedAndRevealedLettersStayHiddenThroughRevealAndRemoveExtraLetters() {
        GameActivity game = game(start(), 0, 0);
        type(game, "AR");
        chooseLetter(game, 6);
        assertEquals("AR____L", slots(game));
        // Two typed letters and one revealed letter each hide the key they came from.
        assertEquals(game.inputButtons.size() - 3, keys(game).length());

        help(game, R.id.dialog_extraLettersButton);
        // Removing the extra letters also clears the typed A and R and brings their keys back, so
        // the keys are the answer's letters without the revealed L.
        assertEquals("______L", slots(game));
        assertEquals("AAENRS", keys(game));
    }

    @Test
    public void chosenWordRevealsTheSecondWordOfATwoWordName() {
        GameActivity game = game(start(), 0, 2);
        help(game, R.id.dialog_selectedWordButton);
        dialog().findViewById(R.id.word_layout2overly).performClick();
        idle();

        assertEquals("_____VILLA", slots(game));
        assertEquals(5, storedHints(game));
        // The chosen word costs 15 hints: 20 - 15 = 5. Its five slots are saved as non-space
        // characters after the first word's five spaces.
        assertEquals("     *****", stored(game, 1, 2).getDiscovered());
    }

    @Test
    public void solveAnswersTheLogo() {
        GameActivity game = game(start(), 0, 1);
        help(game, R.id.dialog_solveAllButton);

        assertEquals("CHELSEA", slots(game));
        assertTrue(stored(game, 1, 1).isAnswered());
        // Solving costs 20 hints and answering gives 2 back.
        assertEquals(20 - 20 + 2, storedHints(game));
    }

    @Test
    public void tooFewHintsOpensTheGetMoreHintsDialog() {
        GameActivity game = game(start(), 0, 0);
        // Solving the first logo leaves 2 hints. Waiting lets that screen close before the next
        // logo is opened from a fresh start.
        help(game, R.id.dialog_solveAllButton);
        wait(2);
        GameActivity next = game(start(), 0, 1);
        help(next, R.id.dialog_solveAllButton);

        // With 2 hints the solve cannot be paid for, so the get-more-hints dialog opens showing 2,
        // and nothing is revealed or charged.
        assertEquals("2", text(dialog().getWindow().getDecorView(), R.id.hints_dialog_hintsTextView));
        assertEquals("_______", slots(next));
        assertEquals(2, storedHints(next));
    }

    @Test
    public void tappedHiderStaysRemovedAndEachHiderLeftAddsTenPoints() {
        GameActivity game = game(start(), 0, 0);
        click(game, R.id.game_hidder1);
        assertEquals(View.INVISIBLE, game.findViewById(R.id.game_hidder1).getVisibility());
        click(game, R.id.quiz_nextButton);
        click(game, R.id.quiz_previousButton);
        // Going to the next logo and back reloads the tapped hider as removed, so its state is
        // kept per question.
        assertEquals(View.INVISIBLE, game.findViewById(R.id.game_hidder1).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.game_hidder2).getVisibility());

        type(game, "ARSENAL");
        // 60 for the answer plus 10 for each of the three hiders left = 90, both on screen and as
        // stored.
        assertEquals("90", text(game, R.id.game_reward_points));
        assertEquals(90, stored(game, 1, 0).CalculateScore());
    }

    @Test
    public void previousAndNextWrapAroundTheLevel() {
        GameActivity game = game(start(), 0, 0);
        click(game, R.id.quiz_previousButton);
        // Previous from the first logo wraps to the fourth, whose answer has nine slots.
        assertEquals("Logo 4/4", text(game, R.id.action_bar_title));
        assertEquals("_________", slots(game));
        click(game, R.id.quiz_nextButton);
        assertEquals("Logo 1/4", text(game, R.id.action_bar_title));
        assertEquals("_______", slots(game));
    }

    @Test
    public void watchedAdAddsTheRewardAndThenNoAdIsReady() {
        GameActivity game = game(start(), 0, 0);
        assertEquals(View.VISIBLE, game.findViewById(R.id.adView).getVisibility());
        click(game, R.id.hints_button);
        Dialog hints = dialog();
        hints.findViewById(R.id.hints_dialog_getHintsButton).performClick();
        idle();

        // The first watched ad adds 5 hints: 20 + 5 = 25.
        assertEquals("You earned 5 hints!", alert());
        assertEquals(25, storedHints(game));
        assertEquals("25", text(hints.getWindow().getDecorView(), R.id.hints_dialog_hintsTextView));
        hints.findViewById(R.id.hints_dialog_getHintsButton).performClick();
        idle();
        // With no ad ready the second tap only shows an alert and the hints stay at 25.
        assertEquals(game.getString(R.string.ad_not_ready), alert());
        assertEquals(25, storedHints(game));
    }
}
