/*
 * Serializable record of a player's id, name, hint count, language code and image, with the active
 * player kept in the static CurrentUser that other screens read and change. SAVE writes the
 * object's current fields through DataProvider.updateUser, so changes made with the setters stay
 * in memory only until it is called.
 */
package com.brirotor.soccerlogoquiz;

import android.content.Context;

import java.io.Serializable;

public class User implements Serializable {
    /**
     * Compares the language code of the current resource configuration with CurrentUser's;
     * CurrentUser must be set before calling.
     */
    public static boolean LanguageMatch(Context context){
       return  context.getResources().getConfiguration().locale.getLanguage().equals(CurrentUser.getLanguage());
    }

    private int id;
    private String name;
    private int hints;
    private String language;
    private String image;

    public static User CurrentUser;

    public User(int id, String name, int hints, String language, String image) {
        setId(id);
        setName(name);
        setHints(hints);
        setLanguage(language);
        setImage(image);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHints() {
        return hints;
    }

    public void setHints(int hints) {
        this.hints = hints;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String languages) {
        this.language = languages;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
    public void SAVE(Context context){
        DataProvider dataProvider =new DataProvider(context);
        dataProvider.updateUser(this);
    }
}
