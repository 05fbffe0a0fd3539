/*
 * Runs the app's home screen. On creation it sets the effects volume, prepares the database, and
 * through FirstCheck loads or creates the stored user, matches the UI locale to the user's
 * language and grants a once-a-day hint reward. It then builds the Google Play Games client kept
 * in the static PlayServicesUtilities field; onStart connects it and onDestroy disconnects it, and
 * the connection callbacks swap the sign-in and sign-out bars and unlock achievements from the
 * user's score. A language change made in settings comes back through onActivityResult and
 * restarts the activity via setLocale, with refreshApp keeping the shared client alive across the
 * restart.
 */
package com.brirotor.soccerlogoquiz;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameUtils;

import java.util.Locale;

public class MainActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    DataProvider dataProvider;
    FrameLayout frameLayout;
    /**
     * Static, so it holds the language of the most recently created instance; it is set at the end
     * of onCreate by valueOf on the user's stored enum name, which throws if that name is not a
     * Languages constant.
     */
    static Languages language;
    /**
     * Set by setLocale just before this instance finishes; onDestroy reads it so that the shared
     * client, which the restarted instance may already have replaced, is left connected.
     */
    boolean refreshApp = false;
    /**
     * Request code for the leaderboard and achievements screens; onActivityResult skips the
     * language check for it.
     */
    private static final int LEADERBOARD = 1001;
    /**
     * Request code for the sign-in resolution started in onConnectionFailed and answered in
     * onActivityResult.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * True while a resolution screen is open, so further failures in the meantime are ignored.
     */
    private boolean mResolvingConnectionFailure = false;

    /**
     * Set by the sign-in button so that the next connection failure starts a resolution instead of
     * only showing the sign-in bar.
     */
    private boolean mSignInClicked = false;

    private boolean mAutoStartSignInFlow = false;
    private static final String TAG = "TrivialQuest";
    ImageButton playButton,leaderboard,achievements,settingsButton;

    //Main Activity starts to check for data, first time creates all, or store in memory
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Loaded before any click sound can play; GetEffectsVolume gives 100 when nothing was
        // saved.
        SoundEffects.Volume = PreferencesProvider.GetEffectsVolume(getBaseContext());
        //INITIALIZE APP DATA AND DATA PROVIDER
        dataProvider = new DataProvider(getBaseContext());
        // FirstCheck reads and writes users through the data provider, so the database must be
        // created first; FirstCheck may call setLocale, which starts a fresh instance and finishes
        // this one.
        dataProvider.createDataBase();
        FirstCheck();



        // Must be built before onStart connects it. A client left by an earlier instance, as
        // after a language restart, is disconnected before it is replaced.
        if (PlayServicesUtilities.mGoogleApiClient != null)
            PlayServicesUtilities.mGoogleApiClient.disconnect();
        PlayServicesUtilities.mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                .build();

        findViewById(R.id.button_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "Sign-in button clicked");
                // connect() runs with this flag set, so a failure leads onConnectionFailed into
                // the resolution flow.
                mSignInClicked = true;
                PlayServicesUtilities.mGoogleApiClient.connect();
            }
        });
        findViewById(R.id.button_sign_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "Sign-out button clicked");
                mSignInClicked = false;
                // Sign-out is sent only on a connected client; the sign-in bar is shown either
                // way.
                if (PlayServicesUtilities.mGoogleApiClient.isConnected()) {
                    Games.signOut(PlayServicesUtilities.mGoogleApiClient);
                    PlayServicesUtilities.mGoogleApiClient.disconnect();
                }
                showSignInBar();
            }
        });



        //START BUTTONS LOGIC;
        frameLayout = (FrameLayout) findViewById(R.id.main_popupFrame);
        playButton = (ImageButton) findViewById(R.id.main_playButton);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundEffects.ButtonClick(getBaseContext());
                Intent intent = new Intent(getBaseContext(), LevelsMainActivity.class);
                startActivity(intent);

            }
        });



        settingsButton = (ImageButton) findViewById(R.id.main_settingButton);
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundEffects.ButtonClick(getBaseContext());
                Intent intent = new Intent(getBaseContext(), SettingsActivity.class);
                // Started for a result so that a language change made in settings comes back to
                // onActivityResult.
                startActivityForResult(intent, 0);

            }
        });


        leaderboard = (ImageButton) findViewById(R.id.main_leaderBoard);
        leaderboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {                SoundEffects.ButtonClick(getBaseContext());
                // LeaderBoard returns null unless the client is connected, and that case is shown
                // as a sign-in alert.
                Intent leaderboard = PlayServicesUtilities.LeaderBoard(getBaseContext());
                if(leaderboard != null) startActivityForResult(leaderboard,LEADERBOARD);
                else {alertView(getString(R.string.you_need_to_sign_in));}
            }});

        achievements = (ImageButton) findViewById(R.id.main_achievement);
        achievements.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {                SoundEffects.ButtonClick(getBaseContext());
                // Same null rule as the leaderboard; this screen reuses the LEADERBOARD request
                // code, so its result also skips the language check.
                Intent achieve =  PlayServicesUtilities.Achievements();
              if(achieve != null){startActivityForResult(achieve,LEADERBOARD);}
                else {alertView(getString(R.string.you_need_to_sign_in));}
            }
        });


        // The two buttons pass package names held in string resources to GetApp.
        findViewById(R.id.main_app1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetApp(getString(R.string.app1));

            }


        });
        findViewById(R.id.main_app2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetApp(getString(R.string.app2));

            }
        });

//GET CURRENT APP LANGUAGE
        language = Languages.valueOf(User.CurrentUser.getLanguage());
    }














//CHECK FOR A PREVIOUS USER
    boolean FirstCheck(){
        // GetUserId yields -1 when no id is stored, which marks a first run.
        int userId = PreferencesProvider.GetUserId(getBaseContext());
        if(userId == -1){
            // The device language code maps through SwitchLanguage and is stored by enum name,
            // e.g. "fr" gives Languages.fr, while an unmapped code such as "ko" falls back to en.
            String lang = getResources().getConfiguration().locale.getLanguage();
            User u = new User(-1,"Player",20, PreferencesProvider.SwitchLanguage(lang).name(),"profile0");
            dataProvider.newUser(u);
            // The id is read back from preferences rather than reusing the -1 passed to the
            // constructor.
            User.CurrentUser = dataProvider.getUser(PreferencesProvider.GetUserId(getBaseContext()));


        }else{

            User.CurrentUser = dataProvider.getUser(userId);
            Log.d(getResources().getConfiguration().locale.getLanguage(), User.CurrentUser.getLanguage());
            // When the stored language differs from the active locale the activity restarts via
            // setLocale; the rest of this method still runs in the finishing instance.
            if(User.LanguageMatch(getBaseContext()) == false){
                setLocale(User.CurrentUser.getLanguage());}
        }


//RESTORE LANGUAGE SHARE PREFERENCE IF DELETED
        if(PreferencesProvider.GetLanguage(getBaseContext()) == null){
            // GetLanguage returns null only when its key is absent, and in that case the user's
            // language is written back.
            PreferencesProvider.SaveLanguage(getBaseContext(),User.CurrentUser.getLanguage());
        }


//DAILY REWARD
        if(PreferencesProvider.ProvideDailyReward(getBaseContext())){
            // ProvideDailyReward is true at most once per day-long interval; e.g. with a reward of
            // 5 the hints grow by 5 and are saved, and "[0]" in the message text becomes "5".
            int reward =  getResources().getInteger(R.integer.reward);
            User.CurrentUser.setHints(User.CurrentUser.getHints() + reward);
            User.CurrentUser.SAVE(getBaseContext());
            String message = getString(R.string.daily_reward_text).replace("[0]",String.valueOf(reward));
            alertView(message);
        }



        // Returns true on every path.
        return true;

    }
    //CHANGES THE APP LANGUAGE AND RESTARTS THIS ACTIVITY TO LOAD THE MATCHING STRINGS
    public void setLocale (String lang ) {

        // Must be set before finish() so that onDestroy leaves the shared game client connected.
        refreshApp = true;
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res . getConfiguration () ;
        // The new locale goes into the live configuration and is pushed to both the activity's and
        // the base context's resources, since much of this class reads strings through
        // getBaseContext().
        conf.locale = myLocale ;
        res.updateConfiguration(conf, dm);


        getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());


        // The new instance inflates its layout and strings under the new locale; finishing this
        // one leaves only the new main screen.
        Intent refresh = new Intent(this, MainActivity.class);
        this.startActivity(refresh);
        finish();
    }


    /**
     * Handles the result of the sign-in resolution and the language-change signal from settings.
     */
    @Override
    protected void onActivityResult(int requestCode, int responseCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        if (requestCode == RC_SIGN_IN) {
            Log.d(TAG, "onActivityResult with requestCode == RC_SIGN_IN, responseCode="
                    + responseCode + ", intent=" + intent);
            // Both flags are cleared so that a later failure is judged afresh.
            mSignInClicked = false;
            mResolvingConnectionFailure = false;
            if (responseCode == RESULT_OK) {
                PlayServicesUtilities.mGoogleApiClient.connect();
            } else {
                BaseGameUtils.showActivityResultError(this,requestCode,responseCode, R.string.signin_other_error);
            }
        }
        // A result of 555 from any request other than LEADERBOARD, such as the settings screen
        // started with code 0, reapplies the user's language and restarts.
        if(requestCode != LEADERBOARD && responseCode == 555){
       setLocale(User.CurrentUser.getLanguage());

        }

    }







//CUSTOM ALERT VIEW
    private void alertView(String message ) {

        // Builds a dialog with no title from the alert_dialog layout; its text view and OK button
        // are looked up after setContentView, and OK dismisses it.
        final Dialog alertDialog = new Dialog(this);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        alertDialog.setContentView(R.layout.alert_dialog);
        alertDialog.show();
        final TextView textView = (TextView) alertDialog.findViewById(R.id.alert_dialog_text);
    textView.setText(message);
        Button button = (Button) alertDialog.findViewById(R.id.alert_dialog_ok);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });



    }






    //CHECK IF APP EXIST, OR OPEN GOOGLE PLAY
    private void GetApp(String packageName){
        // An installed package is launched. Otherwise its store page is opened.
        PackageManager pm = getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, which
            // selects the store branch.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            Intent LaunchIntent = getPackageManager()
                    .getLaunchIntentForPackage(packageName);
            startActivity(LaunchIntent);
        } catch (PackageManager.NameNotFoundException e) {
            Uri uri_store =Uri.parse("market://details?id="+packageName);
            Intent downloadAppIntent= new Intent(Intent.ACTION_VIEW,uri_store);
            // The store intent is started only if some activity resolves it, so a device with no
            // store app does nothing instead of throwing.
            if(getPackageManager().queryIntentActivities(downloadAppIntent, 0).size()>0)
            {
                startActivity(downloadAppIntent);
            }
        }
    }





    /**
     * Achievement ids and their required scores are parallel arrays matched by index; e.g.
     * thresholds 100 and 500 with a score of 300 unlock only the first. Nothing happens while the
     * client is disconnected, and popups are drawn inside frameLayout.
     */
    void InitiateScoresAchievementsUnlocking(int currentScore, Context context){

        String[] achievements = context.getResources().getStringArray(R.array.achievements);
        int[] achievementsNeededScore = context.getResources().getIntArray(R.array.achievements_needed_scores);
        if (PlayServicesUtilities.mGoogleApiClient.isConnected()) {
            for( int i = 0; i < achievements.length; i++){
                if(currentScore >= achievementsNeededScore[i]){
                    Games.setViewForPopups(PlayServicesUtilities.mGoogleApiClient,frameLayout);
                    Games.Achievements.unlock(PlayServicesUtilities.mGoogleApiClient,achievements[i]);

                }
            }
        }
    }







/**
 * Connects every time the activity becomes visible; if this connect fails without a sign-in click,
 * only the sign-in bar is shown.
 */
@Override
protected void onStart() {
    Log.d(TAG, "onStart()");
    super.onStart();

    PlayServicesUtilities.mGoogleApiClient.connect();
}

    /**
     * Disconnects the shared client unless this instance is being replaced by setLocale, then
     * clears the flag.
     */
    @Override // Activity
    protected void onDestroy() {
        Log.d(TAG, "onDestroy()");
        super.onDestroy();
        if (PlayServicesUtilities.mGoogleApiClient.isConnected() && refreshApp == false ) {
            PlayServicesUtilities.mGoogleApiClient.disconnect();
        }
        refreshApp = false;

    }

/**
 * The client stays connected while the activity is stopped; only onDestroy disconnects it.
 */
@Override
protected void onStop() {
    Log.d(TAG, "onStop()");
    super.onStop();

}

    /**
     * The two bars are shown one at a time, and showSignOutBar is the mirror of this method.
     */
    private void showSignInBar() {
        Log.d(TAG, "Showing sign in bar");
        findViewById(R.id.sign_in_bar).setVisibility(View.VISIBLE);
        findViewById(R.id.sign_out_bar).setVisibility(View.GONE);
    }

    private void showSignOutBar() {
        Log.d(TAG, "Showing sign out bar");
        findViewById(R.id.sign_in_bar).setVisibility(View.GONE);
        findViewById(R.id.sign_out_bar).setVisibility(View.VISIBLE);
    }

    /**
     * Runs after every successful connect, so achievements are checked again against the user's
     * score from the database each time.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        Log.d(TAG, "onConnected() called. Sign in successful!");
        InitiateScoresAchievementsUnlocking(dataProvider.getScore(User.CurrentUser.getId()),getBaseContext());

        showSignOutBar();
    }

    /**
     * Reconnects at once without changing the bars.
     */
    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnectionSuspended() called. Trying to reconnect.");
        PlayServicesUtilities.mGoogleApiClient.connect();
    }
    /**
     * A resolution is attempted only after a sign-in click. The boolean that
     * resolveConnectionFailure returns keeps later failures ignored until onActivityResult clears
     * the flag, and the sign-in bar is shown whatever the outcome.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed() called, result: " + connectionResult);

        if (mResolvingConnectionFailure) {
            Log.d(TAG, "onConnectionFailed() ignoring connection failure; already resolving.");
            return;
        }

        if (mSignInClicked || mAutoStartSignInFlow) {
            // Both flags are cleared first, so one click yields at most one resolution attempt.
            mAutoStartSignInFlow = false;
            mSignInClicked = false;

            mResolvingConnectionFailure = BaseGameUtils.resolveConnectionFailure(this,
                    PlayServicesUtilities.mGoogleApiClient,
                    connectionResult,RC_SIGN_IN,
                    getString(R.string.signin_other_error));
        }

        showSignInBar();
    }
}
