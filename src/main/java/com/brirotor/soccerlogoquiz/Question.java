/*
 * Holds one quiz question: its id, image, word, characters and discovered strings, whether it has
 * been answered, and four hider flags. CalculateScore turns the answered state and the flags into
 * points, and Save writes the object through a new DataProvider.
 */
package com.brirotor.soccerlogoquiz;

import android.content.Context;

import java.io.Serializable;
import java.util.List;

public class Question implements Serializable {



    /**
     * Static, so it is shared across the app and is not part of an object's serialized state.
     */
    public static List<Question> CurrentQuestions;



    private String image;
    private String word;
    private String characters;
    private String discovered;
    private boolean answered;
    private boolean hider1,hider2,hider3,hider4;
    private int id;

    public Question(int id,String Image,String Word, String Characters,String Discovered,boolean Answered,boolean h1,boolean h2,boolean h3,boolean h4){
        this.id = id;
        this.image = Image;
        this.word = Word;
        this.characters = Characters;
        this.discovered = Discovered;
        this.answered = Answered;


this.hider1 = h1;
this.hider2 = h2;
this.hider3 = h3;
this.hider4 = h4;


    }

    public int getId(){
        return this.id;
    }
    public String getImage(){ return this.image;}
    public String getCharacters(){
        return this.characters;
    }
    public String getDiscovered(){
        return this.discovered;
    }
    public String getWord() { return this.word;}

    public boolean isAnswered(){
        return this.answered;
    }
    public boolean isHider1(){
        return this.hider1;
    }
    public boolean isHider2(){
        return this.hider2;
    }
    public boolean isHider3(){
        return this.hider3;
    }
    public boolean isHider4(){
        return this.hider4;
    }
    public void setId(int Id){
        this.id = Id;
    }
    public void setImage(String Image){
        this.image = Image;
    }
    public void setCharacters(String Characters){
        this.characters = Characters;
    }
    public void setDiscovered(String Discovered){

        this.discovered = Discovered;
    }

    public void setWord(String Word) {

        this.word = Word;
    }
    public void setAnswered(boolean Answered){
        this.answered = Answered;
    }
    public void setHider1(boolean h){
        this.hider1 = h;
    }
    public void setHider2(boolean h){
        this.hider2 = h;
    }
    public void setHider3(boolean h){
        this.hider3 = h;
    }
    public void setHider4(boolean h){
        this.hider4 = h;
    }
//calculate questions score, 60 points when answered plus 10 points for each set hider; unanswered questions score 0
public int CalculateScore(){
    // E.g. an answered question with hider1 and hider3 set scores 60 + 10 + 10 = 80; the maximum
    // is 100, and the hider flags count for nothing while the question is unanswered.
    int score = 0;
    if(answered){
        score  += 60;
        if(hider1)score += 10;
        if(hider2)score += 10;
        if(hider3)score += 10;
        if(hider4)score += 10;
    }
    return score;
}

//saves the question through the data provider
    public void Save(Context context){
        // A fresh DataProvider is made on each call from the given context.
        DataProvider dataProvider = new DataProvider(context);
        dataProvider.Save(this);

    }
}
