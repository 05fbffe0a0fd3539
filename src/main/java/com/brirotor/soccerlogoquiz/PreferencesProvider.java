/*
 * Keeps the app's small settings in one SharedPreferences file named by the prefs string: user id,
 * language, sound volumes, and the timestamps behind the daily reward and the rating prompt.
 * Getters supply fallbacks when a key is absent. The two timed checks record the current time on
 * their first call and report true only once their interval has passed since the recorded time.
 */
package com.brirotor.soccerlogoquiz;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.Date;

public class PreferencesProvider {

    //method that recognizes a language name or code and matches it with the application enum for languages.
    public  static Languages SwitchLanguage(String Input){
        Languages language;
        // Matching ignores case through toUpperCase and accepts both English names and two-letter
        // codes, e.g. "Spanish" or "es" give Languages.es; any other input gives en, and a null
        // input throws before the switch.
        switch(Input.toUpperCase()) {
            case "ENGLISH":
                language = Languages.en;
                break;
            case "SPANISH":
                language = Languages.es;
                break;
            case "DUTCH":
                language = Languages.nl;
                break;
            case "PORTUGUESE":
                language = Languages.pt;
                break;
            case "CHINESE":
                language = Languages.zh;
                break;
            case "FRENCH":
                language = Languages.fr;
                break;
            case "GERMAN":
                language = Languages.de;
                break;
            case "ITALIAN":
                language = Languages.it;
                break;
            case "JAPANESE":
                language = Languages.ja;
                break;
            case "ARABIC":
                language = Languages.ar;
                break;
            case "TURKISH":
                language = Languages.tr;
                break;
            case "EN":
                language = Languages.en;
                break;
            case "ES":
                language = Languages.es;
                break;
            case "NL":
                language = Languages.nl;
                break;
            case "PT":
                language = Languages.pt;
                break;
            case "ZH":
                language = Languages.zh;
                break;
            case "FR":
                language = Languages.fr;
                break;
            case "DE":
                language = Languages.de;
                break;
            case "IT":
                language = Languages.it;
                break;
            case "JA":
                language = Languages.ja;
                break;
            case "AR":
                language = Languages.ar;
                break;
            case "TR":
                language = Languages.tr;
                break;

            default:
                language = Languages.en;
        }
return language;
    }



    //store the user id
    static void SaveUserId(Context myContext, int id){
        String prefs = myContext.getString(R.string.prefs);
        SharedPreferences.Editor editor = myContext.getSharedPreferences(prefs, Context.MODE_PRIVATE).edit();
        editor.putInt("User",id);
        // commit writes synchronously, so a GetUserId call right after sees the new id.
        editor.commit();


    }



    //get the stored user id, -1 if there is none


    public static int GetUserId(Context myContext){
        int id;
        String prefs = myContext.getString(R.string.prefs);
        SharedPreferences sharedPreferences = myContext.getSharedPreferences(prefs,Context.MODE_PRIVATE);
        id = sharedPreferences.getInt("User",-1);
        return id;
    }

    //store the application language
    public static void SaveLanguage(Context myContext, String appLanguage){
        String prefs = myContext.getString(R.string.prefs);
        // The key for the language comes from a string resource, unlike the literal keys used for
        // the user id and the volumes.
        String language_prefs = myContext.getString(R.string.language_prefs);
        SharedPreferences.Editor editor = myContext.getSharedPreferences(prefs, Context.MODE_PRIVATE).edit();
        editor.putString(language_prefs,appLanguage);
        editor.commit();


    }



    //get the last user used language



    public static Languages GetLanguage(Context myContext){
        Languages language;
        String prefs = myContext.getString(R.string.prefs);
        String language_prefs = myContext.getString(R.string.language_prefs);
        SharedPreferences sharedPreferences = myContext.getSharedPreferences(prefs,Context.MODE_PRIVATE);
        // An absent key returns null, which MainActivity.FirstCheck uses to rewrite it; a present
        // value is mapped through SwitchLanguage, so an unknown stored string reads back as en.
        if(sharedPreferences.contains(language_prefs)) {
            String spl = sharedPreferences.getString(language_prefs, "en");
            language = SwitchLanguage(spl);
        }else language = null;

        return language;
    }















    //Store daily reward provider
    public static boolean ProvideDailyReward(Context myContext){

        boolean NewDay = true;
        String prefs = myContext.getString(R.string.prefs);
        String date_prefs = myContext.getString(R.string.date_prefs);
        SharedPreferences sharedPreferences = myContext.getSharedPreferences(prefs,Context.MODE_PRIVATE);
        Date currentTime = new Date(System.currentTimeMillis());

        // A reward needs the current time to be later than the stored time plus one calendar day;
        // e.g. with a time stored at 9:00 one day, the next call after 9:00 the following day
        // returns true.
        if(sharedPreferences.contains(date_prefs)){
            Date myDate = new Date(sharedPreferences.getLong(date_prefs,0));
            myDate = addDays(myDate, 1);
            if(currentTime.after(myDate)){
                // The stored date moves to now, so days spent away give one reward, not one per
                // open until the date catches up.
                sharedPreferences.edit().putLong(date_prefs,currentTime.getTime()).apply();

            }else{NewDay = false;}
        }else{
            // The very first call only records the time and returns false, so no reward is given
            // on a first run.
            sharedPreferences.edit().putLong(date_prefs,currentTime.getTime()).apply();
            NewDay = false;
        }


        return NewDay;
    }
    /**
     * Adds calendar days in the default time zone, so a day that spans a clock change may not be
     * exactly 24 hours.
     */
    private static Date addDays(Date date, int days) {//this method add new date
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, days); //minus number would decrement the days
        return cal.getTime();
    }

    //SAVE EFFECTS SET
    public static void SaveVolume(Context myContext, int effects, int bg){
        String prefs = myContext.getString(R.string.prefs);

        SharedPreferences.Editor editor = myContext.getSharedPreferences(prefs, Context.MODE_PRIVATE).edit();

// A value of -1 keeps the stored value, so SaveVolume(context, 50, -1) changes only the effects
// level.
if(effects != -1)
editor.putInt("effects",effects);
        if(bg != -1)
editor.putInt("bg",bg);
        editor.commit();

    }

    //GET SAVED EFFECTS
    public static int GetEffectsVolume(Context myContext){
        int volume;
        String prefs = myContext.getString(R.string.prefs);
        SharedPreferences sharedPreferences = myContext.getSharedPreferences(prefs,Context.MODE_PRIVATE);
        volume = sharedPreferences.getInt("effects",100);
        return volume;
    }


    //PROVIDE A RATING REQUEST




    public static boolean ProvideRatingPrompt(Context myContext){

        boolean showPrompt = false;
        String prefs = myContext.getString(R.string.prefs);
        String date_prefs = myContext.getString(R.string.rating_date_prefs);
        SharedPreferences sharedPreferences = myContext.getSharedPreferences(prefs,Context.MODE_PRIVATE);
        Date currentTime = new Date(System.currentTimeMillis());
        // Once rating_canceled exists the prompt never returns; only the presence of the key is
        // checked, not its stored boolean.
        if(!sharedPreferences.contains("rating_canceled")){
            if(sharedPreferences.contains(date_prefs)){
                Date myDate = new Date(sharedPreferences.getLong(date_prefs,0));
                // The interval in days comes from resources. When it has passed, the time is reset
                // to now, so the prompt recurs every interval until it is canceled; the first call
                // only records the time and returns false.
                int days_interval = myContext.getResources().getInteger(R.integer.rating_days_interval);
                myDate = addDays(myDate,days_interval);
                if(currentTime.after(myDate)){
                    sharedPreferences.edit().putLong(date_prefs,currentTime.getTime()).apply();
                    showPrompt = true;
                }
            }else{
                sharedPreferences.edit().putLong(date_prefs,currentTime.getTime()).apply();
            }
        }

        return showPrompt;
    }


    public static void CancelRatingPrompt(Context myContext){
        String prefs = myContext.getString(R.string.prefs);
        SharedPreferences sharedPreferences = myContext.getSharedPreferences(prefs,Context.MODE_PRIVATE);
sharedPreferences.edit().putBoolean("rating_canceled",true).apply();
    }

}
