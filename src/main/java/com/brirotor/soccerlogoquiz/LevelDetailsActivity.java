/*
 * Shows one level's questions as a grid, lets the player open a question, and refreshes the
 * level's score, progress and unlock state when the player comes back. onCreate reads the level
 * index from the "level" extra and loads that level's questions for the current user into the
 * static Question.CurrentQuestions list, which backs the grid; tapping a cell starts GameActivity
 * with the cell position. When GameActivity returns, onActivityResult recomputes the level totals
 * through RefreshLevel, redraws the grid and counter, reports the user's total score to Play Games
 * and unlocks achievements whose thresholds are met. A rating prompt is shown on creation when the
 * preferences ask for one, and both exit paths set RESULT_OK for the caller.
 */
package com.brirotor.soccerlogoquiz;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.games.Games;

public class LevelDetailsActivity extends AppCompatActivity {
    /**
     * Entry of the shared Level.Levels list at index position; RefreshLevel changes it in place,
     * so the level list in LevelsMainActivity shows the new points and progress after a redraw.
     */
    Level level;
    TextView logosText;
    TextView title;
    Button returnButton;
    /**
     * Index of this level in Level.Levels; RefreshLevel also uses it to find the level that
     * follows.
     */
    int position;
    DataProvider dataProvider;
    GridViewAdapter gridViewAdapter;
    GridView gridView;
    FrameLayout frameLayout;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_details);

        // Loads a banner ad into the layout's adView.
        String unit_id = getResources().getString(R.string.banner_ad_unit_id);
        MobileAds.initialize(getApplicationContext(), unit_id);
        mAdView = (AdView) findViewById(R.id.adView);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Bundle b = getIntent().getExtras();
        if (b != null) {
            // Index sent by LevelsMainActivity under the "level" key.
            position = b.getInt("level");
            level = Level.Levels.get(position);
        }
        dataProvider = new DataProvider(getBaseContext());
        // Kept in the static Question.CurrentQuestions so the same list can be reread after
        // GameActivity returns; grid positions are indexes into it.
        Question.CurrentQuestions = dataProvider.getQuestions(level.getId(), User.CurrentUser.getId());

        gridViewAdapter = new GridViewAdapter(Question.CurrentQuestions, getBaseContext());

        frameLayout = (FrameLayout)findViewById(R.id.level_details_popupFrame);
        returnButton = (Button) findViewById(R.id.back_button);
        logosText = (TextView) findViewById(R.id.hints_button);
        title = (TextView) findViewById(R.id.action_bar_title);
        title.setText(level.getLabel());
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundEffects.ButtonClick(getBaseContext());
                Intent returnIntent = new Intent();
                LevelDetailsActivity.this.setResult(RESULT_OK, returnIntent);
                LevelDetailsActivity.this.finish();
            }
        });
        // Answered count over total, e.g. 7 answered of 20 gives "7/20".
        String str = String.valueOf(level.getProgress()) + "/" + String.valueOf(level.getTotalQuizes());
        logosText.setText(str);
        gridView = (GridView) findViewById(R.id.level_details_gridView);
        gridView.setAdapter(gridViewAdapter);


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SoundEffects.ButtonClick(getBaseContext());
                Intent intent = new Intent(getBaseContext(), GameActivity.class);
                // The grid position equals the index in Question.CurrentQuestions because the
                // adapter was built on that list.
                intent.putExtra("position", position);
                // onActivityResult ignores the request and result codes, so any return from
                // GameActivity triggers a refresh.
                startActivityForResult(intent, 1);
            }
        });


        // "Rate" and "Never" both turn future prompts off; "Later" only closes the dialog, so the
        // prompt can come back.
        if (PreferencesProvider.ProvideRatingPrompt(getBaseContext())) {
            final Dialog rating_dialog = new Dialog(this);
            rating_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            rating_dialog.setContentView(R.layout.rating_dialog);
            rating_dialog.show();
            rating_dialog.findViewById(R.id.rate_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                    final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);

                    // The store page opens only if some activity can handle the market URI;
                    // otherwise the dialog closes and the prompt stays enabled.
                    if (getPackageManager().queryIntentActivities(rateAppIntent, 0).size() > 0) {
                        startActivity(rateAppIntent);
                        PreferencesProvider.CancelRatingPrompt(getBaseContext());
                        rating_dialog.dismiss();
                    } else {
                        rating_dialog.dismiss();
                    }
                }
            });
            rating_dialog.findViewById(R.id.later_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rating_dialog.dismiss();
                }
            });
            rating_dialog.findViewById(R.id.never_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PreferencesProvider.CancelRatingPrompt(getBaseContext());
                    rating_dialog.dismiss();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RefreshLevel must run first so the grid and counter below are drawn from the updated
        // points and progress.
        RefreshLevel();
        // Rebinds the adapter to whatever list Question.CurrentQuestions now holds before
        // redrawing.
        gridViewAdapter.questions = Question.CurrentQuestions;
        gridViewAdapter.notifyDataSetChanged();
        String str = String.valueOf(level.getProgress()) + "/" + String.valueOf(level.getTotalQuizes());
        logosText.setText(str);
        // The total comes from DataProvider, not from summing level points, and drives both the
        // leaderboard and achievements.
        int score = dataProvider.getScore(User.CurrentUser.getId());
        PlayServicesUtilities.SetScore(score, getBaseContext());
        InitiateScoresAchievementsUnlocking(score);
    }

    @Override
    public void onBackPressed() {
        // Same result as the back button so the level list redraws.
        Intent returnIntent = new Intent();
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Recomputes this level's points and answered count from its questions, sums points over all
     * levels, and unlocks the next level once the sum reaches its threshold. Example: levels with
     * 120 and 30 points give 150, so a next level needing 150 shows the unlock alert and is marked
     * unlocked. Only the level directly after this one is checked.
     */
    void RefreshLevel(){
        int levelScore = 0;
        int answered_questions = 0;

        for (int i = 0; i < Question.CurrentQuestions.size(); i++) {
            Question item = Question.CurrentQuestions.get(i);
            levelScore += item.CalculateScore();
            answered_questions += item.isAnswered() ? 1 : 0;
        }
        level.setPoints(levelScore);
        level.setProgress(answered_questions);
        int playerScore = 0;
        for (int i = 0; i < Level.Levels.size(); i++) {
            playerScore += Level.Levels.get(i).getPoints();
        }
        // Skipped when this is the last level.
        if ((position+1) < Level.Levels.size())
        {
            Level nextLevel = Level.Levels.get(position+1);
            if (!nextLevel.isUnlocked()) {
                if (playerScore >= nextLevel.getNeededPointsToUnlock()) {
                    String level_unlock = getString(R.string.level_unlocked);
                    // "[0]" in the resource text is replaced by the next level's label.
                    alertView(level_unlock.replace("[0]", nextLevel.getLabel()));
                    // The flag is set on the shared Level object, which LevelsMainActivity checks
                    // before opening a level.
                    nextLevel.setUnlocked(true);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Unlocks each achievement whose required score is at most currentScore, pairing the two
     * resource arrays by index, so the scores array needs at least as many entries as the names
     * array. Does nothing while the Play Games client is not connected.
     */
    void InitiateScoresAchievementsUnlocking(int currentScore){
        String[] achievements = getBaseContext().getResources().getStringArray(R.array.achievements);
        int[] achievementsNeededScore = getBaseContext().getResources().getIntArray(R.array.achievements_needed_scores);
        if (PlayServicesUtilities.mGoogleApiClient.isConnected()) {
            for (int i = 0; i < achievements.length; i++) {
                if (currentScore >= achievementsNeededScore[i]) {
                    // Achievement popups are shown inside frameLayout.
                    Games.setViewForPopups(PlayServicesUtilities.mGoogleApiClient, frameLayout);
                    Games.Achievements.unlock(PlayServicesUtilities.mGoogleApiClient,achievements[i]);
                }
            }
        }
    }

    /**
     * Shows a title-less dialog with the given text and an OK button that closes it.
     */
    private void alertView(String str) {
        final Dialog alert_dialog = new Dialog(this);
        alert_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert_dialog.setContentView(R.layout.alert_dialog);
        alert_dialog.show();
        TextView text = (TextView) alert_dialog.findViewById(R.id.alert_dialog_text);
        text.setText(str);
        Button ok = (Button) alert_dialog.findViewById(R.id.alert_dialog_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert_dialog.dismiss();
            }
        });
    }
}
