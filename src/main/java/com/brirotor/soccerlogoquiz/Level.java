package com.brirotor.soccerlogoquiz;

import java.util.List;

/**
 * One level of the quiz with the current user's progress in it. DataProvider.getLevels builds
 * them; the screens share them through Levels.
 */
public class Level {

    /**
     * Static list shared across screens, in the language's order. It is null until assigned.
     */
    public static List<Level> Levels;

    public static int unlockedLevels;

    private int id;
    private String label;
    private int progress;
    private int totalQuizes;
    private String image;
    private int points;
    private boolean unlocked;
    private int neededPointsToUnlock;

    public Level(int id, String Label, int Progress, int TotalQuizes, String Image, int Points, boolean Unlocked, int NeededPointsToUnlock) {
        this.id = id;
        this.label = Label;
        this.progress = Progress;
        this.totalQuizes = TotalQuizes;
        this.image = Image;
        this.points = Points;
        this.unlocked = Unlocked;
        this.neededPointsToUnlock = NeededPointsToUnlock;
    }

    public int getId() {
        return this.id;
    }
    public String getLabel() {
        return this.label;
    }
    public String getImage() {
        return this.image;
    }
    public int getTotalQuizes() {
        return this.totalQuizes;
    }
    public int getProgress() {
        return this.progress;
    }
    public int getPoints() {
        return this.points;
    }
    public boolean isUnlocked() {
        return this.unlocked;
    }
    public int getNeededPointsToUnlock() {
        return this.neededPointsToUnlock;
    }
    public void setProgress(int Progress) {
        this.progress = Progress;
    }
    public void setPoints(int Points) {
        this.points = Points;
    }
    public void setUnlocked(boolean Unlocked) {
        this.unlocked = Unlocked;
    }

    //counts the unlocked levels of Levels
    public static int CalculateUnlockedLevels() {
        int count = 0;
        for (int i = 0; i < Levels.size(); i++) {
            if (Levels.get(i).isUnlocked()) count++;
        }
        return count;
    }
}
