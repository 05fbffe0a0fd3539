/*
 * Checks the quiz rules on their own: a question's score, the once-a-day reward, the rating
 * prompt's interval, the unlock points in each language's level order, and how saving a question
 * updates the levels. Dates are stored in preferences in milliseconds, so tests move them back by
 * whole days to make time pass. The last test maps language names and codes to the supported
 * languages.
 */
package com.brirotor.soccerlogoquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

public class RulesTest extends Phone {

    /**
     * One day in milliseconds; the long suffix keeps the product from overflowing int when it is
     * multiplied by 3 or 4.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @Test
    public void questionScoreIsSixtyAndTenForEachHiderLeftOnceAnswered() {
        // The first boolean is the answer and the next four are the hiders. All four left: 60 + 4
        // × 10 = 100.
        assertEquals(100, new Question(1, "a", "AB", "ABCD", "", true, true, true, true, true).CalculateScore());
        // Only one hider is left: 60 + 10 = 70.
        assertEquals(70, new Question(1, "a", "AB", "ABCD", "", true, false, true, false, false).CalculateScore());
        // An unanswered question scores 0 whatever hiders it has left.
        assertEquals(0, new Question(1, "a", "AB", "ABCD", "", false, true, true, true, true).CalculateScore());
    }

    @Test
    public void dailyRewardStoresTheDayItIsGivenSoItComesOnceADay() {
        MainActivity main = start();
        String key = main.getString(R.string.date_prefs);
        long stored = prefs(main).getLong(key, 0);
        // Starting the app has already given today's reward, so asking again gives none.
        assertFalse(PreferencesProvider.ProvideDailyReward(main));

        prefs(main).edit().putLong(key, stored - 3 * DAY).commit();
        assertTrue(PreferencesProvider.ProvideDailyReward(main));
        // A reward moves the saved date forward, so a second call right after gives nothing.
        assertTrue(prefs(main).getLong(key, 0) >= stored);
        assertFalse(PreferencesProvider.ProvideDailyReward(main));
    }

    @Test
    public void ratingPromptWaitsItsIntervalAndStopsOnceCanceled() {
        MainActivity main = start();
        String key = main.getString(R.string.rating_date_prefs);
        // The first call stores the start of the interval and does not prompt.
        assertFalse(PreferencesProvider.ProvideRatingPrompt(main));
        long first = prefs(main).getLong(key, 0);

        prefs(main).edit().putLong(key, first - 2 * DAY).commit();
        // Two days are not enough; four are.
        assertFalse(PreferencesProvider.ProvideRatingPrompt(main));
        prefs(main).edit().putLong(key, first - 4 * DAY).commit();
        assertTrue(PreferencesProvider.ProvideRatingPrompt(main));
        // A prompt restarts the interval, so the next call is false.
        assertFalse(PreferencesProvider.ProvideRatingPrompt(main));

        PreferencesProvider.CancelRatingPrompt(main);
        prefs(main).edit().putLong(key, first - 4 * DAY).commit();
        // Once canceled, no amount of time brings the prompt back.
        assertFalse(PreferencesProvider.ProvideRatingPrompt(main));
    }

    @Test
    public void unlockPointsAddTheScoresArrayInTheLanguagesOrder() {
        MainActivity main = start();
        DataProvider data = new DataProvider(main);
        // In English the levels come in the order 1, 2, 3 and need 0, 60 and 180 points, adding up
        // the scores array along that order.
        assertEquals(0, data.GetLevelUnlockPoints(1));
        assertEquals(60, data.GetLevelUnlockPoints(2));
        assertEquals(180, data.GetLevelUnlockPoints(3));

        PreferencesProvider.SaveLanguage(main, "it");
        // In Italian level 3 comes first, so it needs 0 and the others shift along the same sums.
        assertEquals(0, data.GetLevelUnlockPoints(3));
        assertEquals(60, data.GetLevelUnlockPoints(1));
        assertEquals(180, data.GetLevelUnlockPoints(2));
    }

    @Test
    public void savingAgainUpdatesTheProgressWithItsHidersAndLevelsCountIt() {
        MainActivity main = start();
        int player = User.CurrentUser.getId();
        Question arsenal = new DataProvider(main).getQuestions(1, player).get(0);
        arsenal.setHider2(false);
        arsenal.Save(main);
        arsenal.setHider4(false);
        arsenal.setAnswered(true);
        // The second save updates the same question, so level 1 still counts one answered logo.
        arsenal.Save(main);

        DataProvider data = new DataProvider(main);
        data.Save(arsenal);

        Question stored = data.getQuestions(1, player).get(0);
        assertTrue(stored.isAnswered());
        assertTrue(stored.isHider1());
        assertFalse(stored.isHider2());
        assertTrue(stored.isHider3());
        assertFalse(stored.isHider4());
        List<Level> levels = new DataProvider(main).getLevels();
        assertEquals(1, levels.get(0).getProgress());
        // With hiders 2 and 4 gone: 60 + 2 × 10 = 80.
        assertEquals(80, levels.get(0).getPoints());
        assertEquals(0, levels.get(1).getProgress());
        assertTrue(levels.get(1).isUnlocked());
        // 80 points unlock level 2, which needs 60, but not level 3, which needs 180.
        assertFalse(levels.get(2).isUnlocked());

        new DataProvider(main).newUser(new User(-1, "Second", 20, "en", "profile0"));
        // The new player gets four unanswered copies of level 1's questions of their own.
        List<Question> others = new DataProvider(main).getQuestions(1, PreferencesProvider.GetUserId(main));
        assertEquals(4, others.size());
        assertFalse(others.get(0).isAnswered());
    }

    @Test
    public void languageNamesAndCodesMapToLanguagesAndOthersToEnglish() {
        assertEquals(Languages.ja, PreferencesProvider.SwitchLanguage("Japanese"));
        assertEquals(Languages.ja, PreferencesProvider.SwitchLanguage("ja"));
        // Names are matched regardless of case, and codes work as well as names.
        assertEquals(Languages.tr, PreferencesProvider.SwitchLanguage("TURKISH"));
        assertEquals(Languages.pt, PreferencesProvider.SwitchLanguage("pt"));
        // A code without its own language falls back to English.
        assertEquals(Languages.en, PreferencesProvider.SwitchLanguage("ko"));
    }
}
