package com.brirotor.soccerlogoquiz;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Screen for one logo question. The player rebuilds the name from shuffled letter buttons, can
 * spend hints on reveals, and earns hints for correct answers and watched ads.
 */
public class GameActivity extends AppCompatActivity {

    /**
     * The answer with its space removed. outputButtons and discoveredChars are indexed by its
     * letter positions.
     */
    String word ="";
    int questionPosition;
    List<Button> inputButtons;
    List<Button> outputButtons;
    String[] discoveredChars;
    private AdView mAdView;
    InterstitialAd mInterstitialAd;
    ImageButton nextButton;
    ImageButton previousButton;
    Button hintsButton;
    TextView hintsDialogTextView;
    RelativeLayout hider1;
    RelativeLayout hider2;
    RelativeLayout hider3;
    RelativeLayout hider4;
    /**
     * Letter counts of the two words; word2Length is 0 for a one-word answer. Second-word letters
     * start at index word1Length.
     */
    int word1Length;
    int word2Length;
    UnityAdsListner unityAdsListner = new UnityAdsListner();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        //Banner ad init
        final String bannerAdId = getResources().getString(R.string.banner_ad_unit_id);
        MobileAds.initialize(getApplicationContext(), bannerAdId);
        mAdView = (AdView) findViewById(R.id.adView);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Unity add init
        InitializeUnityAd();

        //Interstialtial ad init
        final String interstitialAdId = getResources().getString(R.string.interstitial_ad_unit_id);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(interstitialAdId);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }
        });
        adRequest = new AdRequest.Builder().build();
        // The interstitial is loaded once per activity and shown at most once, after a correct
        // answer.
        mInterstitialAd.loadAd(adRequest);

        //Questiion init
        questionPosition = getIntent().getExtras().getInt("position");

        //Init
        // Setup order matters. ActionBarSetUp sets hintsButton, which RefreshHints uses.
        // LogoNavigationButtonsSetUp and HidersSetUp assign the navigation and hider fields that
        // Check() changes. questionPosition must be a valid index into Question.CurrentQuestions.
        // getInt returns 0 when "position" is missing, but getExtras() is null when the intent
        // carries no extras.
        ButtonsSetUp();
        ActionBarSetUp();
        HelpButtonsSeUp();
        LogoNavigationButtonsSetUp();
        HidersSetUp();
    }


    /**
     * Setup the Custom Action bar.
     */
    void ActionBarSetUp() {
        //Assigning UI actionbar elements
        final Button returnButton = (Button) findViewById(R.id.back_button);
        GameActivity.this.hintsButton = (Button) findViewById(R.id.hints_button);

        //Adding user current hints to his hints button
        GameActivity.this.hintsButton.setText(String.valueOf(User.CurrentUser.getHints()));

        //Assigning actionbar text and icon
        TextView title = (TextView) findViewById(R.id.action_bar_title);
        String logo = GameActivity.this.getString(R.string.logo);
        // The position is shown 1-based over the total, so position 2 of 20 questions reads
        // "3/20".
        title.setText(logo + " " +
                String.valueOf(questionPosition + 1) + "/" +
                String.valueOf(Question.CurrentQuestions.size()));

        //Returnbutton on click listener
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundEffects.ButtonClick(GameActivity.this.getBaseContext());
                finish();
            }
        });

        //Opening the get more hints  alert on hintsbutton click
        hintsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundEffects.ButtonClick(GameActivity.this.getBaseContext());
                GetMoreHintsDialog();
            }
        });
    }

    /**
     * Setup bottom buttons which shows if the question is not answered yet
     * And assigning them their functions
     */
    void HelpButtonsSeUp() {
        //Elements declaration
        Button delete = (Button) findViewById(R.id.deleteButton);
        Button backspace = (Button) findViewById(R.id.backSpaceButton);
        Button help = (Button) findViewById(R.id.helpButton);

        // The delete, backspace and help controls are shown only while the question is unanswered;
        // only then do they get listeners.
        if (!Question.CurrentQuestions.get(questionPosition).isAnswered()) {
            delete.setVisibility(View.VISIBLE);
            backspace.setVisibility(View.VISIBLE);
            help.setVisibility(View.VISIBLE);
            //Backspace button on click
            backspace.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    SoundEffects.ButtonClick(GameActivity.this.getBaseContext());

                    // Scans from the end and clears only the last slot the player filled. Revealed
                    // slots ("*") are skipped and stay.
                    for (int i = word.length()-1; i >=0; i--) {
                        if (!outputButtons.get(i).getText().equals("_")) {
                            if(!discoveredChars[i].equals("*")){
                                ClearWordButton(i);
                                break;
                            }
                        }
                    }

                }
            });

            //Deletebutton on click
            delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    SoundEffects.ButtonClick(GameActivity.this.getBaseContext());

                    // The same scan without a break clears every letter the player placed and
                    // keeps the revealed ones.
                    for (int i = word.length()-1; i >=0; i--) {
                        if (!outputButtons.get(i).getText().equals("_")) {
                            if(!discoveredChars[i].equals("*")){
                                ClearWordButton(i);
                            }
                        }
                    }

                }
            });

            //Opening the help dialog on help button click
            help.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SoundEffects.ButtonClick(GameActivity.this.getBaseContext());

                    final Dialog helpDialog = new Dialog(GameActivity.this);
                    helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    helpDialog.setContentView(R.layout.help_dialog);
                    helpDialog.show();

                    //Elements
                    TextView title = (TextView) helpDialog.findViewById(R.id.dialog_titleText);
                    int hints = User.CurrentUser.getHints();
                    String hintsTxt = GameActivity.this.getString(R.string.hints);
                    title.setText(String.valueOf(hints) + " " + hintsTxt);
                    LinearLayout randomLetter = (LinearLayout) helpDialog.findViewById(R.id.dialog_randomLetterButton);
                    LinearLayout selectedLetter = (LinearLayout) helpDialog.findViewById(R.id.dialog_selectedLetterButton);
                    LinearLayout extraLetters = (LinearLayout) helpDialog.findViewById(R.id.dialog_extraLettersButton);
                    LinearLayout selectedWord = (LinearLayout) helpDialog.findViewById(R.id.dialog_selectedWordButton);
                    LinearLayout solveAll = (LinearLayout) helpDialog.findViewById(R.id.dialog_solveAllButton);
                    Button close = (Button) helpDialog.findViewById(R.id.dialog_closeDialogButton);

                    //Set different background based on the SDK
                    int sdk = android.os.Build.VERSION.SDK_INT;
                    // setBackground exists only from API 16 (JELLY_BEAN); older devices use
                    // setBackgroundDrawable. Both branches apply the same drawables.
                    if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        randomLetter.setBackgroundDrawable(ContextCompat.getDrawable(GameActivity.this.getBaseContext(), R.drawable.green_buttons_background));
                        selectedLetter.setBackgroundDrawable(ContextCompat.getDrawable(GameActivity.this.getBaseContext(), R.drawable.green_buttons_background));
                        extraLetters.setBackgroundDrawable(ContextCompat.getDrawable(GameActivity.this.getBaseContext(), R.drawable.blue_buttons_background));
                        selectedWord.setBackgroundDrawable(ContextCompat.getDrawable(GameActivity.this.getBaseContext(), R.drawable.red_buttons_background));
                        solveAll.setBackgroundDrawable(ContextCompat.getDrawable(GameActivity.this.getBaseContext(), R.drawable.red_buttons_background));

                    } else {
                        randomLetter.setBackground(ContextCompat.getDrawable(GameActivity.this.getBaseContext(), R.drawable.green_buttons_background));
                        selectedLetter.setBackground(ContextCompat.getDrawable(GameActivity.this.getBaseContext(), R.drawable.green_buttons_background));
                        extraLetters.setBackground(ContextCompat.getDrawable(GameActivity.this.getBaseContext(), R.drawable.blue_buttons_background));
                        selectedWord.setBackground(ContextCompat.getDrawable(GameActivity.this.getBaseContext(), R.drawable.red_buttons_background));
                        solveAll.setBackground(ContextCompat.getDrawable(GameActivity.this.getBaseContext(), R.drawable.red_buttons_background));

                    }

                    //Customize every help option
                    //Random letter Button
                    TextView textView1 = (TextView) randomLetter.findViewById(R.id.helpButton_text);
                    TextView textView2 = (TextView) randomLetter.findViewById(R.id.helpButton_text2);
                    ImageView icon = (ImageView) randomLetter.findViewById(R.id.helpButton_icon);
                    icon.setImageResource(R.drawable.question_mark);
                    String txt = GameActivity.this.getString(R.string.random_letter) ;
                    textView1.setText(txt);
                    final int cost1 = getResources().getInteger(R.integer.random_letter_cost);
                    textView2.setText(String.valueOf(cost1));

                    //Selected letter button
                    textView1 = (TextView) selectedLetter.findViewById(R.id.helpButton_text);
                    textView2 = (TextView) selectedLetter.findViewById(R.id.helpButton_text2);
                    txt = GameActivity.this.getString(R.string.selected_letter) ;
                    textView1.setText(txt);
                    final int cost2 = getResources().getInteger(R.integer.selected_letter_cost);
                    textView2.setText(String.valueOf(cost2));
                    icon = (ImageView) selectedLetter.findViewById(R.id.helpButton_icon);
                    icon.setImageResource(R.drawable.pointing_hand);

                    //Remove extras letter button
                    textView1 = (TextView) extraLetters.findViewById(R.id.helpButton_text);
                    textView2 = (TextView) extraLetters.findViewById(R.id.helpButton_text2);
                    txt = GameActivity.this.getString(R.string.remove_extra_letters) ;
                    textView1.setText(txt);
                    textView1.setTextSize(12F);
                    final int cost3 = getResources().getInteger(R.integer.extra_letters_cost);
                    textView2.setText(String.valueOf(cost3));
                    icon = (ImageView) extraLetters.findViewById(R.id.helpButton_icon);
                    icon.setImageResource(R.drawable.bomb);

                    //Selected word
                    textView1 = (TextView) selectedWord.findViewById(R.id.helpButton_text);
                    textView2 = (TextView) selectedWord.findViewById(R.id.helpButton_text2);
                    txt = GameActivity.this.getString(R.string.selected_word) ;
                    textView1.setText(txt);
                    textView1.setTextSize(12F);
                    final int cost4 = getResources().getInteger(R.integer.selected_word_cost);
                    textView2.setText(String.valueOf(cost4));
                    icon = (ImageView) selectedWord.findViewById(R.id.helpButton_icon);
                    icon.setImageResource(R.drawable.pointing_hand);

                    //Solve button
                    textView1 = (TextView) solveAll.findViewById(R.id.helpButton_text);
                    textView2 = (TextView) solveAll.findViewById(R.id.helpButton_text2);
                    txt = GameActivity.this.getString(R.string.solve) ;
                    textView1.setText(txt);
                    final int cost5 = getResources().getInteger(R.integer.solve_cost);
                    textView2.setText(String.valueOf(cost5));
                    icon = (ImageView) solveAll.findViewById(R.id.helpButton_icon);
                    icon.setImageResource(R.drawable.check);

                    //Set onclick function to every option buttonn
                    randomLetter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SoundEffects.ButtonClick(GameActivity.this.getBaseContext());
                            // Each cost comes from an integer resource. The same value is shown,
                            // checked and deducted.
                            if (CheckBalance(cost1)) {
                                RevealRandomLetter(cost1);
                                helpDialog.dismiss();
                            }
                            else GetMoreHintsDialog();
                        }
                    });
                    selectedLetter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SoundEffects.ButtonClick(GameActivity.this.getBaseContext());
                            // Only the balance is checked here. Hints are taken when a position is
                            // picked in ChooseDialog, so closing that dialog costs nothing.
                            if (CheckBalance(cost2)) ChooseDialog(helpDialog, false);
                            else GetMoreHintsDialog();
                        }
                    });
                    extraLetters.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SoundEffects.ButtonClick(GameActivity.this.getBaseContext());
                            if (CheckBalance(cost3))
                            {
                                RemoveExtraLetters(cost3);
                                helpDialog.dismiss();
                            }
                            else GetMoreHintsDialog();
                        }
                    });
                    selectedWord.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SoundEffects.ButtonClick(GameActivity.this.getBaseContext());
                            if (CheckBalance(cost4)) ChooseDialog(helpDialog, true);
                            else GetMoreHintsDialog();
                        }
                    });
                    solveAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SoundEffects.ButtonClick(GameActivity.this.getBaseContext());
                            if (CheckBalance(cost5)) {
                                SolveAll(cost5);
                                helpDialog.dismiss();
                            }
                            else GetMoreHintsDialog();
                        }
                    });
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SoundEffects.ButtonClick(GameActivity.this.getBaseContext());
                            helpDialog.dismiss();

                        }
                    });
                }
            });
        }
        else
        {
            delete.setVisibility(View.INVISIBLE);
            backspace.setVisibility(View.INVISIBLE);
            help.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Clear the outputbutton that was clicked
     * Make back visible the inputbutton
     */
    void ClearWordButton(int index) {
        // The letter must be read before the slot is overwritten with "_" below; it is needed to
        // find the button to bring back.
        String character = (String) outputButtons.get(index).getText();

        //Clear the outputbutton that was clicked
        outputButtons.get(index).setText("_");

        //Make back visible the inputbutton
        for (int i = 0; i < inputButtons.size(); i++) {
            Button currentLoopButton = inputButtons.get(i);
            if (currentLoopButton.getText().equals(character)) {
                // Only the first hidden button with that letter returns. With
                // duplicate letters, each cleared slot restores exactly one button.
                if (currentLoopButton.getVisibility() != Button.VISIBLE) {
                    currentLoopButton.setVisibility(Button.VISIBLE);
                    break;
                }
            }
        }
    }


    /**
     * Sets the generated letter the the button and their onclick functions
     */
    void ButtonsSetUp(){
        //Get current game
        Question current = Question.CurrentQuestions.get(questionPosition);

        //Transform current game characters to array
        discoveredChars = current.getDiscovered().split("(?!^)");
        String[] letters = current.getCharacters().split("(?!^)");
        String word1 = "";
        String word2 = "";

        //Calculate the # of characters of every word and the whole word
        if (current.getWord().contains(" ")) {
            // Only the first two space-separated parts are used, and the space is dropped. "ABC
            // DEFG" gives word "ABCDEFG", word1Length 3 and word2Length 4.
            String[] words = current.getWord().split(" ");
            word1Length = words[0].length();
            word2Length = words[1].length();
            word1 = words[0];
            word2 = words[1];
            word = word1 + word2;
        } else {
            word = current.getWord();
            word1 = word;
            word2 = "";
            word1Length = current.getWord().length();
            word2Length = 0;
        }

        //Create a default list for discovered chars array
        discoveredChars = new String[word.length()];
        for (int i = 0; i < word.length(); i++) {
            if (i < current.getDiscovered().length()) {
                discoveredChars[i] = String.valueOf(current.getDiscovered().charAt(i));
            }
            else discoveredChars[i] = "";
        }

        //Randomize
        Random rnd = new Random();
        // Fisher–Yates shuffle. Each position i swaps with a random index in 0..i, so every order
        // of the letters is equally likely.
        for (int i = letters.length - 1; i > 0; i--) {
            int index = rnd.nextInt(i + 1);
            String temp = letters[index];
            letters[index] = letters[i];
            letters[i] = temp;
        }

        //Assignment the logo to the Imageview
        ImageView imageView = (ImageView) findViewById(R.id.quiz_image);
        imageView.setImageResource(getResources().getIdentifier(Question.CurrentQuestions.get(questionPosition).getImage(), "drawable", getPackageName()));

        //Getting the buttons from layout1
        //Getting the buttons from layout2 and add the buttons from both to the Buttons array
        inputButtons = new ArrayList<>();
        LinearLayout inputLayout1 = (LinearLayout) findViewById(R.id.input_layout1);
        LinearLayout inputLayout2 = (LinearLayout) findViewById(R.id.input_layout2);
        // Input buttons from both rows form one list, first row first. While the question is
        // unanswered, letters[i] is read for every button. The question's characters must
        // therefore have at least as many letters as both rows have children. Each listener
        // captures its own index.
        for (int i = 0; i < inputLayout1.getChildCount() + inputLayout2.getChildCount(); i++) {
            final int index = i;
            Button button;
            if (i < inputLayout1.getChildCount()) button = (Button) inputLayout1.getChildAt(i);
            else {
                button = (Button) inputLayout2.getChildAt(i - inputLayout1.getChildCount());
            }
            //Show buttons
            if (!Question.CurrentQuestions.get(questionPosition).isAnswered()) {
                button.setVisibility(View.VISIBLE);
                button.setText(letters[i]);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SoundEffects.ButtonClick(GameActivity.this.getBaseContext());
                        InputClick(index);
                    }
                });
            }
            //Hide buttons if the question is answered
            else
            {
                button.setVisibility(View.INVISIBLE);
            }
            inputButtons.add(button);
        }

        //Getting the buttons from layout1 and set them and their functions
        //Hide and show button based on # of characters
        //Add their buttons to the Buttons array
        outputButtons = new ArrayList<>();
        LinearLayout wordLayout1 = (LinearLayout) findViewById(R.id.word_layout1);
        for (int i = 0; i < wordLayout1.getChildCount(); i++) {
            Button button = (Button) wordLayout1.getChildAt(i);
            button.setVisibility(View.VISIBLE);
            // Words of up to 10 letters are laid out against a weight sum of 10, so each letter
            // keeps a tenth of the row instead of stretching. Longer words leave the row's weight
            // sum as it is.
            if (word1.length() <= 10) wordLayout1.setWeightSum(10);
            // Only the first word1.length() children join outputButtons, so outputButtons.get(i)
            // lines up with word.charAt(i).
            if (i < word1.length()) {

                //Show button based on answered or not condition.
                if (!Question.CurrentQuestions.get(questionPosition).isAnswered()) {
                    button.setText("_");
                    button.setTextColor(ContextCompat.getColor(GameActivity.this.getBaseContext(), R.color.textcolor));
                }
                else {
                    button.setText(String.valueOf(word.charAt(i)));
                    button.setTextColor(ContextCompat.getColor(GameActivity.this.getBaseContext(), R.color.colorGreen));
                }
                outputButtons.add(button);
            }

            else {
                button.setVisibility(View.GONE);
            }
        }

        //Getting the buttons from layout2 and set them and their functions
        //Hide and show button based on # of characters
        //Add their buttons to the Buttons array
        LinearLayout wordLayout2 = (LinearLayout) findViewById(R.id.word_layout2);
        // i covers as many positions as the first row has children, and indexBase0 is the child
        // index within the second row. The second row therefore needs at least as many children as
        // the first.
        for (int i = wordLayout2.getChildCount(); i < wordLayout2.getChildCount() + wordLayout1.getChildCount(); i++) {
            int indexBase0 = i - wordLayout2.getChildCount();
            Button button = (Button) wordLayout2.getChildAt(indexBase0);
            button.setVisibility(View.VISIBLE);
            if (word2.length() <= 10) wordLayout2.setWeightSum(10);
            if (indexBase0 < word2.length()) {

                //Show button based on answered or not condition.
                if (!Question.CurrentQuestions.get(questionPosition).isAnswered()) {
                    button.setText("_");
                    button.setTextColor(ContextCompat.getColor(GameActivity.this.getBaseContext(), R.color.textcolor));
                }
                else {
                    // Child indexBase0 of the second row shows letter word1Length + indexBase0 of
                    // the joined word. For "ABC DEFG", child 0 shows D.
                    button.setText(String.valueOf(word.charAt(word1Length + indexBase0)));
                    button.setTextColor(ContextCompat.getColor(GameActivity.this.getBaseContext(), R.color.colorGreen));
                }
                outputButtons.add(button);
            }
            else {
                button.setVisibility(View.GONE);
            }
        }
        // Runs last, once both button lists are complete. It writes revealed letters into output
        // slots and hides their matching input buttons.
        ApplyDiscoveredChars();
    }

    /**
     * This function will set that current button from letterbuttons to the first empty button on the logo name
     *
     * @param buttonPosition This parametter is used for knoow which button shuold remove.
     * @see Button
     */
    void InputClick(int buttonPosition) {
        Button button = inputButtons.get(buttonPosition);
        String character = (String) button.getText();
        // Puts the letter into the first empty slot, hides the input button and re-checks the
        // word. When no slot is empty the tap changes nothing.
        for (int i = 0; i < outputButtons.size(); i++) {
            //Getting the first EMPTY button
            Button currentLoopButton = outputButtons.get(i);
            if (currentLoopButton.getText() == "_") {
                currentLoopButton.setText(character);
                button.setVisibility(Button.INVISIBLE);
                Check();
                break;
            }
        }
    }

    /**
     * This function is used for showing the discovered character
     */
    private void ApplyDiscoveredChars() {
        //Assigning text already discoverd
        String disc = "";
        // Rebuilds the stored discovered string, with "*" for revealed positions and a space for
        // "". For example, ["*", "", "*"] becomes "* *".
        for (int i = 0; i < discoveredChars.length; i++) {
            if (discoveredChars[i].equals("")) disc = disc + " ";
            else disc = disc + discoveredChars[i];
        }
        // This only updates the in-memory question; it does not save it.
        Question.CurrentQuestions.get(questionPosition).setDiscovered(disc);

        //Add back buttons
        if (!Question.CurrentQuestions.get(questionPosition).isAnswered()) {
            // Every input button is shown first. The loop below then hides one button per letter
            // in a slot.
            for (int i = 0; i < inputButtons.size(); i++) {
                inputButtons.get(i).setVisibility(Button.VISIBLE);
            }
        }

        // Assumes outputButtons and discoveredChars both hold one entry per letter of word.
        for (int i = 0; i < outputButtons.size(); i++) {
            //Add discovered letter to output button
            if (discoveredChars[i].equals("*")) outputButtons.get(i).setText(String.valueOf(word.charAt(i)));

            if (!outputButtons.get(i).getText().equals("_")) {

                //Remove choosable button
                for (int y = 0; y < inputButtons.size(); y++) {
                    // Hides one visible matching button per filled slot, revealed or placed by the
                    // player. A letter shown twice hides two buttons.
                    if (String.valueOf(inputButtons.get(y).getText()).equals(String.valueOf(outputButtons.get(i).getText())))
                    {
                        if (inputButtons.get(y).getVisibility() ==Button.VISIBLE){
                            inputButtons.get(y).setVisibility(Button.INVISIBLE);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Check if the word is finished or the user guest wrong.
     * If the guesting was correct function will call for collect reward
     * Else just blink red the wrong letters
     */
    private void Check() {
        //Check if the user filled the word with the same number of letters or not
        boolean wordButtonsFilled = true;
        // Loops over word.length(), so outputButtons must hold one button per letter. No verdict
        // is given until every slot is filled.
        for (int i = 0; i < word.length(); i++) {
            if (outputButtons.get(i).getText().equals("_")) {
                wordButtonsFilled = false;
                break;
            }
        }

        //If the user filled it then check if is it correct or not
        if (wordButtonsFilled) {
            boolean correct = true;
            // Compares every character exactly, case included, with no early exit.
            for (int i = 0; i < word.length(); i++) {
                if (!outputButtons.get(i).getText().equals(String.valueOf(word.charAt(i)))) {

                    correct = false;
                }
            }
            // Navigation is hidden so no other question can be loaded before the activity
            // finishes.
            if (correct) {
                //Hide navigation buttons
                nextButton.setVisibility(View.GONE);
                previousButton.setVisibility(View.GONE);

                //Get the current game
                Question question = Question.CurrentQuestions.get(questionPosition);

                //Set current game to solved
                question.setAnswered(true);

                //Add reward points
                int rewardHint = getResources().getInteger(R.integer.correct_answer_reward);
                // The hint reward is added and saved at once, before any animation runs.
                User.CurrentUser.setHints(User.CurrentUser.getHints() + rewardHint);
                User.CurrentUser.SAVE(GameActivity.this.getBaseContext());
                RefreshHints();

                //Show reward points
                TextView reward = (TextView) findViewById(R.id.game_reward_points);
                // The number shown comes from CalculateScore(), not from the hint reward added
                // above.
                reward.setText(String.valueOf(question.CalculateScore()));
                reward.setVisibility(View.VISIBLE);
                SoundEffects.Rewarded(getBaseContext());

                //Make reward points blink away
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.reward);
                reward.setAnimation(animation);

                //Save
                Question.CurrentQuestions.set(questionPosition, question);
                Question.CurrentQuestions.get(questionPosition).Save(GameActivity.this.getBaseContext());

                //Hide the hiders
                hider1.setVisibility(View.INVISIBLE);
                hider2.setVisibility(View.INVISIBLE);
                hider3.setVisibility(View.INVISIBLE);
                hider4.setVisibility(View.INVISIBLE);

                //Make fillable buttons blink green, after the animation is ended call for an ad
                for (int i = 0; i < word.length(); i++) {
                    // Only visible output slots blink, and each gets its own animation and
                    // listener.
                    if (outputButtons.get(i).getVisibility() == Button.VISIBLE) {

                        outputButtons.get(i).setBackgroundColor(ContextCompat.getColor(GameActivity.this.getBaseContext(), R.color.colorGreen));
                        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blinking);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // This listener is attached to every output button that blinks
                                // green, so it fires once per letter. The first animation end
                                // shows the interstitial and finishes the activity. isFinishing()
                                // then keeps the later ends from showing a second ad or calling
                                // finish() again.
                                if (!GameActivity.this.isFinishing()) {
                                    InterstitialShow();
                                    finish();
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        outputButtons.get(i).startAnimation(animation);
                    }
                }

            } else {
                SoundEffects.FalseAnswer(GameActivity.this.getBaseContext());
                for (int i = 0; i < word.length(); i++) {

                    //Make fillable buttons blink red
                    if (outputButtons.get(i).getVisibility() == Button.VISIBLE) {

                        outputButtons.get(i).setTextColor(ContextCompat.getColor(GameActivity.this.getBaseContext(), R.color.colorLightRed));
                        // On a wrong answer the text turns red while blinking, and the listener
                        // restores the normal colour at the end. finali fixes the index for the
                        // callback. The letters stay in place so the player can correct them.
                        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blinking);
                        final int finali = i;
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                outputButtons.get(finali).setTextColor(ContextCompat.getColor(GameActivity.this.getBaseContext(), R.color.textcolor));
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        outputButtons.get(i).startAnimation(animation);
                    }
                }
            }
        }
    }

    /**
     * Show the interstitial ad if it is loaded
     */
    private void InterstitialShow() {
        // If the ad has not finished loading, nothing is shown and the caller still finishes the
        // activity.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Assigning listeners to the next and previous buttons
     */
    private void LogoNavigationButtonsSetUp() {
        nextButton = (ImageButton) findViewById(R.id.quiz_nextButton);
        previousButton = (ImageButton) findViewById(R.id.quiz_previousButton);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundEffects.ButtonClick(GameActivity.this.getBaseContext());
                // Navigation wraps around. With 10 questions, next from position 9 goes to 0, and
                // previous from 0 goes to 9. Every setup step reruns for the new position and
                // replaces the listeners on the same views.
                if (Question.CurrentQuestions.size() - 1 > questionPosition) questionPosition++;
                else questionPosition = 0;
                ButtonsSetUp();
                ActionBarSetUp();
                HelpButtonsSeUp();
                LogoNavigationButtonsSetUp();
                HidersSetUp();
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundEffects.ButtonClick(GameActivity.this.getBaseContext());
                if (questionPosition > 0) questionPosition--;
                else questionPosition = Question.CurrentQuestions.size() - 1;
                ButtonsSetUp();
                ActionBarSetUp();
                HelpButtonsSeUp();
                LogoNavigationButtonsSetUp();
                HidersSetUp();
            }
        });
    }

    /**
     * Load the hiders and set them up to be right visibility based on the property of the current game
     */
    private void HidersSetUp() {
        hider1 = (RelativeLayout) findViewById(R.id.game_hidder1);
        hider2 = (RelativeLayout) findViewById(R.id.game_hidder2);
        hider3 = (RelativeLayout) findViewById(R.id.game_hidder3);
        hider4 = (RelativeLayout) findViewById(R.id.game_hidder4);
        // Once a question is answered, every hider is hidden regardless of its stored flag.
        if (Question.CurrentQuestions.get(questionPosition).isAnswered()) {
            hider1.setVisibility(View.INVISIBLE);
            hider2.setVisibility(View.INVISIBLE);
            hider3.setVisibility(View.INVISIBLE);
            hider4.setVisibility(View.INVISIBLE);
        } else {
            Question currentQuest = Question.CurrentQuestions.get(questionPosition);
            Log.d("Hiders","1:"+String.valueOf(currentQuest.isHider1())
            + ";2:" + String.valueOf(currentQuest.isHider2()) +
                    "3:"+String.valueOf(currentQuest.isHider3()) +
                    "4:"+String.valueOf(currentQuest.isHider4()));
            // Each hider shows only while its stored flag is true. Tapping it clears the flag and
            // saves, so a removed hider stays removed when the question is reopened. No hints are
            // charged.
            if (currentQuest.isHider1()) {
                hider1.setVisibility(View.VISIBLE);
                hider1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SoundEffects.ButtonClick(GameActivity.this.getBaseContext());
                        hider1.setVisibility(View.INVISIBLE);
                        Question.CurrentQuestions.get(questionPosition).setHider1(false);
                        Question.CurrentQuestions.get(questionPosition).Save(GameActivity.this.getBaseContext());
                    }
                });
            } else hider1.setVisibility(View.INVISIBLE);
            if (currentQuest.isHider2()) {
                hider2.setVisibility(View.VISIBLE);
                hider2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SoundEffects.ButtonClick(GameActivity.this.getBaseContext());
                        hider2.setVisibility(View.INVISIBLE);
                        Question.CurrentQuestions.get(questionPosition).setHider2(false);
                        Question.CurrentQuestions.get(questionPosition).Save(GameActivity.this.getBaseContext());
                    }
                });
            } else hider2.setVisibility(View.INVISIBLE);
            if (currentQuest.isHider3()) {
                hider3.setVisibility(View.VISIBLE);
                hider3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SoundEffects.ButtonClick(GameActivity.this.getBaseContext());
                        hider3.setVisibility(View.INVISIBLE);
                        Question.CurrentQuestions.get(questionPosition).setHider3(false);
                        Question.CurrentQuestions.get(questionPosition).Save(GameActivity.this.getBaseContext());
                    }
                });
            } else hider3.setVisibility(View.INVISIBLE);
            if (currentQuest.isHider4()) {
                hider4.setVisibility(View.VISIBLE);
                hider4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SoundEffects.ButtonClick(GameActivity.this.getBaseContext());
                        hider4.setVisibility(View.INVISIBLE);
                        Question.CurrentQuestions.get(questionPosition).setHider4(false);
                        Question.CurrentQuestions.get(questionPosition).Save(GameActivity.this.getBaseContext());
                    }
                });
            } else hider4.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Checks if the user has enough hints to affort the selected helping option
     *
     * @param Cost This parameter tells how much does the selected option cost
     * @return Returns true if the user has enough hints
     */
    private boolean CheckBalance(int Cost) {
        int currentBalance = User.CurrentUser.getHints();
        // A balance equal to the cost is enough. The deductions elsewhere do not check again, so
        // this check is what keeps the balance from going below zero.
        return currentBalance >= Cost;
    }

    /**
     * This function will reveal one random letter to the user
     *
     * @param cost this will take the cost from the hints of the user
     */
    private void RevealRandomLetter(final int cost) {
        //Check if there are any letters to reveal
        boolean stillToUncover = false;
        for (int i = 0; i < discoveredChars.length; i++) {
            if (!discoveredChars[i].equals("*")) {
                stillToUncover = true;
                break;
            }
        }
        //If there is still hidden letters
        if (stillToUncover) {
             int number;
            Random rand = new Random();
            // Draws random indexes until one is not yet revealed. This always ends because the
            // scan above found at least one such index. With none left the whole block is skipped
            // and no hints are taken.
            number = rand.nextInt(discoveredChars.length);
            while (discoveredChars[number].equals("*"))
            {
                number = rand.nextInt(discoveredChars.length);
            }

            //Choose a random index of a not found letter and set apply it.
            discoveredChars[number] = "*";
            // The order is reveal, Check(), save, then deduct hints. When the reveal completes the
            // word, Check() only starts animations and leaves finish() to their end. So the save
            // and the deduction below still run in this same call.
            ApplyDiscoveredChars();

            //Check if the word is complete
            Check();

            //Save the current game
            Question.CurrentQuestions.get(questionPosition).Save(GameActivity.this.getBaseContext());

            //Remove from the hints of the user
            User.CurrentUser.setHints(User.CurrentUser.getHints() - cost);
            User.CurrentUser.SAVE(GameActivity.this.getBaseContext());
            RefreshHints();
        }
    }

    /**
     * this function will reveal the choosen letter
     *
     * @param Index will set the correct letter
     * @param cost  will substract it from the user hints
     */
    private void RevealSelectedLetter(final int Index, final int cost) {
        //Set the discovered characters
        discoveredChars[Index] = "*";
        ApplyDiscoveredChars();

        //Check if the game is complete
        Check();

        //Save current game
        Question.CurrentQuestions.get(questionPosition).Save(GameActivity.this.getBaseContext());

        //Remove from the hints of the user
        User.CurrentUser.setHints(User.CurrentUser.getHints() - cost);
        User.CurrentUser.SAVE(GameActivity.this.getBaseContext());
        RefreshHints();
    }

    /**
     * This function will remove extra letters from the input buttons and rebuild them again
     */
    private void RemoveExtraLetters(final int cost) {
        //Remove fields chars
        for (int i = word.length()-1; i >=0; i--) {
            if (!outputButtons.get(i).getText().equals("_")) {
                if(!discoveredChars[i].equals("*")){
                    ClearWordButton(i);
                }
            }
        }

        //Remove chars
        for (int i = 0; i < inputButtons.size(); i++) {
            // Then hides every input button and re-shows one per unrevealed letter of word. Each
            // letter brings back the first still-hidden matching button, so a letter used twice
            // returns two buttons. All other buttons stay hidden.
            inputButtons.get(i).setVisibility(Button.INVISIBLE);
        }
        String[] Chars = word.split("(?!^)");
        for (int i = 0; i < Chars.length; i++) {
            // A revealed letter stays in its slot and needs no button.
            if (discoveredChars[i].equals("*")) continue;
            for (int j = 0; j < inputButtons.size(); j++) {
                if (inputButtons.get(j).getText().equals(Chars[i])) {
                    if (inputButtons.get(j).getVisibility() == Button.INVISIBLE) {
                        inputButtons.get(j).setVisibility(Button.VISIBLE);
                        Log.d(String.valueOf(inputButtons.get(j).getText()),String.valueOf(Chars[i]));
                        Chars[i] = "";
                        break;
                    }
                }
            }
        }

        //Remove from the hints of the user
        User.CurrentUser.setHints(User.CurrentUser.getHints() - cost);
        User.CurrentUser.SAVE(GameActivity.this.getBaseContext());
        RefreshHints();
    }

    /**
     * This function will set the selected word
     * @param WordNumber This parameter is used to take the correct word
     * @param cost  This parameter will remove  from the hints of the user
     */
    private void RevealSelectedWord(final int WordNumber,final int cost) {
        //Set the selected word to discovered
        if (WordNumber == 0) for (int i = 0; i < word1Length; i++) discoveredChars[i] = "*";
        else
            for (int i = word1Length; i < word2Length + word1Length; i++) discoveredChars[i] = "*";

        // Word 0 marks positions 0 to word1Length - 1, and word 1 marks the rest. For "ABC DEFG"
        // that is 0–2 or 3–6.
        ApplyDiscoveredChars();

        //Check if the game is completed
        Check();

        //Save the current game
        Question.CurrentQuestions.get(questionPosition).Save(GameActivity.this.getBaseContext());

        //Remove from hints of the user
        User.CurrentUser.setHints(User.CurrentUser.getHints() - cost);
        User.CurrentUser.SAVE(GameActivity.this.getBaseContext());
        RefreshHints();
    }

    /**
     * This function will set all letter to be discovered
     * @param cost This parameter will remove the cost from the user hints
     */
    private void SolveAll(final int cost) {
        //Set all letters to discover
        for (int i = 0; i < word.length(); i++)
        {
            // Marks every position revealed, so Check() sees a full, correct word and takes the
            // success path.
            discoveredChars[i] = "*";
            ApplyDiscoveredChars();
        }
        // Check if the game is completed
        Check();

        //Save the current game
        Question.CurrentQuestions.get(questionPosition).Save(GameActivity.this.getBaseContext());

        //Remove from the hints of the user
        User.CurrentUser.setHints(User.CurrentUser.getHints() - cost);
        User.CurrentUser.SAVE(GameActivity.this.getBaseContext());
        RefreshHints();
    }

    /**
     * This function will create a dialog which will show a logo name which has buttons.
     *
     * @param Caller       A caller dialog is used for knowing which dialog has called this one.
     * @param WordChoosing If this one is true than the letters show be choosen as whole word.
     */
    private void ChooseDialog(final Dialog Caller , final boolean WordChoosing) {
        //Creating a dialog and set its layout, then show it
        final Dialog chooseDialog = new Dialog(GameActivity.this);
        chooseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        chooseDialog.setContentView(R.layout.choose_dialog);
        chooseDialog.show();

        //Set the title for letter choosing mode
        TextView title = (TextView) chooseDialog.findViewById(R.id.dialog_titleText);
        title.setText(GameActivity.this.getString(R.string.choose_letter));

        LinearLayout dialogWordLayout1 = (LinearLayout) chooseDialog.findViewById(R.id.word_layout1);
        LinearLayout dialogWordLayout2 = (LinearLayout) chooseDialog.findViewById(R.id.word_layout2);
        Button close = (Button) chooseDialog.findViewById(R.id.dialog_closeDialogButton);

        //Getting the Output button layouts
        final LinearLayout wordLayout1 = (LinearLayout) findViewById(R.id.word_layout1);
        final LinearLayout wordLayout2 = (LinearLayout) findViewById(R.id.word_layout2);

        //Getting each child of the layout of word 1 , and copy them
        for (int i = 0; i < wordLayout1.getChildCount(); i++) {

            // Copies text and visibility child by child from the game rows. The dialog rows need
            // at least as many children as the game rows. Empty slots show as "_".
            final Button button = (Button) dialogWordLayout1.getChildAt(i);
            final Button buttonOrg = (Button) wordLayout1.getChildAt(i);
            button.setVisibility(buttonOrg.getVisibility());
            button.setText(buttonOrg.getText());
            final int finalI = i;
            // In letter mode, tapping a slot reveals its letter unless it is already revealed. It
            // then closes both this dialog and the help dialog that opened it.
            if (WordChoosing == false) {
                //Setting the button onclick
                button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        SoundEffects.ButtonClick(GameActivity.this.getBaseContext());
                        if (!discoveredChars[finalI].equals("*")) {
                            // Re-reads the same resource that was checked in the help dialog, so
                            // the cost matches the balance check.
                            int cost = getResources().getInteger(R.integer.selected_letter_cost);
                            //Revealing the choosen letter and close the dialogs
                            RevealSelectedLetter(finalI, cost);
                            chooseDialog.dismiss();
                            Caller.dismiss();
                        } else {
                            //Alert the user that the chossen letter alraedy found
                            String msg = GameActivity.this.getString(R.string.already_discovered);
                            Toast.makeText(GameActivity.this.getBaseContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        }

        //Getting each child of the layout of word 2 , and copy them
        for (int i = 0; i < wordLayout2.getChildCount(); i++) {

            final Button button = (Button) dialogWordLayout2.getChildAt(i);
            final Button buttonOrg = (Button) wordLayout2.getChildAt(i);
            button.setVisibility(buttonOrg.getVisibility());
            button.setText(buttonOrg.getText());
            final int finalI = i;
            if (WordChoosing == false) {
                //Setting the button onclick
                Log.d("Discovered", Arrays.toString(discoveredChars) + "||i=" + String.valueOf(i) + "||word1Length=" + String.valueOf(word1Length));
                button.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        SoundEffects.ButtonClick(GameActivity.this.getBaseContext());
                        // Second-word letters sit after the first word in discoveredChars, so
                        // child i of the second row maps to index word1Length + i. With "ABC
                        // DEFG", child 0 of the second row (D) is index 3. Taps on children past
                        // the end of the word are ignored.
                        if(finalI + word1Length<discoveredChars.length){
                        if (!discoveredChars[finalI + word1Length].equals("*")) {
                            int cost = getResources().getInteger(R.integer.selected_letter_cost);
                            //Revealing the choosen letter and close the dialogs
                            RevealSelectedLetter(finalI + word1Length, cost);
                            chooseDialog.dismiss();
                            Caller.dismiss();
                        } else {
                            //Alert the user that the chossen letter alraedy found
                            String msg = GameActivity.this.getString(R.string.already_discovered);
                            Toast.makeText(GameActivity.this.getBaseContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                        }
                    }
                });

            }
        }

        //Disabling the letter choose on the overlies on word layouts and showing them.
        //Setting the button onclick
        if (WordChoosing) {
            // In word mode, overlays cover each row so a tap picks a whole word. A word that is
            // already fully revealed shows a toast and costs nothing.
            title.setText(GameActivity.this.getString(R.string.choose_word));
            RelativeLayout dialogOverlyLayout1 = (RelativeLayout) chooseDialog.findViewById(R.id.word_layout1overly);
            RelativeLayout dialogOverlyLayout2 = (RelativeLayout) chooseDialog.findViewById(R.id.word_layout2overly);

            dialogOverlyLayout1.setVisibility(View.VISIBLE);
            dialogOverlyLayout2.setVisibility(View.VISIBLE);

            dialogOverlyLayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoundEffects.ButtonClick(GameActivity.this.getBaseContext());
                    boolean stillToDiscover = false;
                    for (int i = 0; i < word1Length; i++) {
                        if (!discoveredChars[i].equals("*")) {
                            stillToDiscover = true;
                            break;
                        }
                    }
                    if (stillToDiscover) {
                        chooseDialog.dismiss();
                        Caller.dismiss();
                        int cost = getResources().getInteger(R.integer.selected_word_cost);
                        RevealSelectedWord(0,cost);
                    } else {
                        String msg = GameActivity.this.getString(R.string.already_discovered);
                        Toast.makeText(GameActivity.this.getBaseContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                }
            });

            dialogOverlyLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoundEffects.ButtonClick(GameActivity.this.getBaseContext());
                    boolean stillToDiscover = false;
                    // The second word spans word1Length to word1Length + word2Length - 1. For a
                    // one-word answer word2Length is 0, so the loop finds nothing and the
                    // already-discovered toast shows.
                    for (int i = word1Length; i < word1Length + word2Length; i++) {
                        if (!discoveredChars[i].equals("*")) {
                            stillToDiscover = true;
                            break;
                        }
                    }
                    if (stillToDiscover) {
                        chooseDialog.dismiss();
                        Caller.dismiss();
                        int cost = getResources().getInteger(R.integer.selected_word_cost);
                        RevealSelectedWord(1,cost);
                    } else {
                        String msg = GameActivity.this.getString(R.string.already_discovered);
                        Toast.makeText(GameActivity.this.getBaseContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }

        //Close dialog
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundEffects.ButtonClick(GameActivity.this.getBaseContext());
                // Closes only this dialog; the help dialog beneath it stays open.
                chooseDialog.dismiss();
            }
        });
    }

    /**
     * This function will call an alert on user's interaction to get more hints for reward
     */
    private void GetMoreHintsDialog() {
        //Creating the dialog and show it
        final Dialog hintsDialog = new Dialog(GameActivity.this);
        hintsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        hintsDialog.setContentView(R.layout.hints_dialog);
        hintsDialog.show();

        //Set up dialog elements variables
        TextView hints = (TextView) hintsDialog.findViewById(R.id.hints_dialog_hintsTextView);
        // Kept in a field so RefreshHints can update the count when an ad reward arrives while the
        // dialog is open.
        hintsDialogTextView = hints;
        Button close = (Button) hintsDialog.findViewById(R.id.hints_dialog_closeButton);
        Button getMoreHints = (Button) hintsDialog.findViewById(R.id.hints_dialog_getHintsButton);

        //Assigning text to hint textview
        hints.setText(String.valueOf(User.CurrentUser.getHints()));

        //Close dialog
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundEffects.ButtonClick(GameActivity.this.getBaseContext());
                hintsDialog.dismiss();
            }
        });

        //Opening the unity ads
        getMoreHints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundEffects.ButtonClick(GameActivity.this.getBaseContext());
                // With no Unity ad ready, an alert appears and the hints stay the same. Hints are
                // added only in onUnityAdsFinish.
                if (UnityAds.isReady()) {
                    UnityAds.show(GameActivity.this);
                } else {
                    //If there no ads ready than alert a dialog to the user
                    alertView(GameActivity.this.getString(R.string.ad_not_ready));

                }
            }
        });
    }

    /**
     * This function will refresh the hints of the user
     */
    private void RefreshHints() {
        String hints = String.valueOf(User.CurrentUser.getHints());
        hintsButton.setText(hints);
        // hintsDialogTextView stays null until the hints dialog has been opened once.
        if (hintsDialogTextView != null) hintsDialogTextView.setText(hints);
    }

    /**
     * This function will set new dialog and show it to the user
     *
     * @param message The text to show in the dialog
     */
    private void alertView(String message) {
        Dialog alertDialog = new Dialog(this);
        alertDialog.setContentView(R.layout.alert_dialog);
        alertDialog.show();

        TextView textView = (TextView) alertDialog.findViewById(R.id.alert_dialog_text);
        textView.setText(message);

        Button button = (Button) alertDialog.findViewById(R.id.alert_dialog_ok);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * This function will initialize Unity Ads
     */
    void InitializeUnityAd() {
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", unityAdsListner);
    }


    /**
     * Listener for Unity Ads events, rewards the user with hints after a completed ad
     */
    private class UnityAdsListner implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String s) {
            Log.d("ready", s);
        }

        @Override
        public void onUnityAdsStart(String s) {
            Log.d("start", s);
        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            // Only a fully watched ad pays out; skipped or failed ads add nothing. "[0]" in the
            // reward text is replaced by the amount, so a reward of 5 shows 5 there.
            if (finishState == UnityAds.FinishState.COMPLETED) {
                int reward = getResources().getInteger(R.integer.reward);
                User.CurrentUser.setHints(User.CurrentUser.getHints() + reward);
                User.CurrentUser.SAVE(GameActivity.this.getBaseContext());
                RefreshHints();
                String message = GameActivity.this.getString(R.string.reward_text);
                alertView(message.replace("[0]", String.valueOf(reward)));
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            Log.d("error", s);
            Log.d(unityAdsError.toString(), unityAdsError.name());
        }

    }

}
