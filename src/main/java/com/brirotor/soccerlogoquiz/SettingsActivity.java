/*
 * Settings screen where the user picks an interface language from a spinner, sets the
 * sound-effects volume with a seek bar and resets progress after confirming in a dialog.
 * getSelectedlanguage and setSelectedLanguage map between spinner positions and stored language
 * codes, and both must follow the spinner's item order. A language change is written to
 * User.CurrentUser and the preferences. setLocale then switches the resource locale and restarts
 * the screen, forwarding the result so that onBackPressed of the new instance answers the original
 * caller.
 */
package com.brirotor.soccerlogoquiz;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Spinner;

import java.util.Locale;

public class SettingsActivity extends AppCompatActivity {
    /**
     * Spinner whose item order must match the positions used in getSelectedlanguage and
     * setSelectedLanguage.
     */
    Spinner language;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        language = (Spinner) findViewById(R.id.user_language_spinner);
        SeekBar sounds = (SeekBar)findViewById(R.id.setting_sounds);
        // The spinner is positioned before its listener is attached, and Spinner also reports its
        // initial selection, so the equality check in onItemSelected stops that report from saving
        // and restarting. A stored code with no position leaves the first item selected, so
        // English gets saved.
        setSelectedLanguage();
        // The stored volume is applied before the seek bar listener exists, so this does not
        // trigger a save.
        sounds.setProgress(PreferencesProvider.GetEffectsVolume(getBaseContext()));
        language.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (!User.CurrentUser.getLanguage().equals(getSelectedlanguage().name()))
                {
                    User.CurrentUser.setLanguage(getSelectedlanguage().name());
                    User.CurrentUser.SAVE(getBaseContext());
                    // The levels' order and unlock points follow the stored language.
                    PreferencesProvider.SaveLanguage(getBaseContext(), getSelectedlanguage().name());
                    setLocale(getSelectedlanguage().name());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        sounds.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The shared static volume is updated at once so later effects use it; a progress
                // of 50 plays at 0.5f.
                SoundEffects.Volume = progress;
                PreferencesProvider.SaveVolume(getBaseContext(),progress,-1);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        Button reset =(Button)findViewById(R.id.setting_reset);

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                // Reset runs only on the positive button; the negative button just
                                // lets the dialog close.
                                DataProvider dataProvider =new DataProvider(getBaseContext());
                                dataProvider.Reset();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:

                                break;
                        }
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(SettingsActivity.this,R.style.myDialog));
                builder.setMessage(getString(R.string.reset_dialog)).setPositiveButton(getString(R.string.yes), dialogClickListener)
                        .setNegativeButton(getString(R.string.no), dialogClickListener).show();
            }
        });
    }
    /**
     * Maps the spinner position to a Languages value, so position 3 gives nl. Any position outside
     * 0 to 10, such as the no-selection value -1, falls back to en.
     */
    Languages getSelectedlanguage(){
        switch (language.getSelectedItemPosition()){

            case 0:return Languages.en;
            case 1:return Languages.fr;
            case 2:return Languages.ar;
            case 3:return Languages.nl;
            case 4:return Languages.ja;
            case 5:return Languages.es;
            case 6:return Languages.pt;
            case 7:return Languages.de;
            case 8:return Languages.it;
            case 9:return Languages.zh;
            case 10:return Languages.tr;
        }
        return Languages.en;
    }

    /**
     * Inverse of getSelectedlanguage: the code "nl" selects position 3, and an unknown code leaves
     * the selection untouched.
     */
    void setSelectedLanguage(){
        switch (User.CurrentUser.getLanguage())
        {
            case "en":
                language.setSelection(0);
                break;
            case "fr":
                language.setSelection(1);
                break;
            case "ar":
                language.setSelection(2);
                break;
            case "nl":
                language.setSelection(3);
                break;
            case "ja":
                language.setSelection(4);
                break;
            case "es":
                language.setSelection(5);
                break;
            case "pt":
                language.setSelection(6);
                break;
            case "de":
                language.setSelection(7);
                break;
            case "it":
                language.setSelection(8);
                break;
            case "zh":
                language.setSelection(9);
                break;
            case "tr":
                language.setSelection(10);
                break;
        }
    }
    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        // RESULT_CANCELED is returned when the language is unchanged.
        int resultcode=RESULT_CANCELED;
        // 555 tells the caller that the language was changed
        if (MainActivity.language!=getSelectedlanguage()){
            resultcode=555;
        }
        setResult(resultcode,returnIntent);

        finish();
    }
    /**
     * Changes the locale of this activity's resources, then starts a fresh copy of the screen and
     * finishes this one so the layout is inflated with the new strings.
     */
    public void setLocale(String lang) {
        Log.d("Local",lang);
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // Setting the locale on the existing Configuration and pushing it with the current display
        // metrics leaves density and the other settings unchanged.
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
        Intent refresh = new Intent(this, SettingsActivity.class);
        // The restarted screen replies to this one's caller.
        refresh.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(refresh);
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
