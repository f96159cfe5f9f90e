package com.belsalin.utils;

/**
 * Holds the tenant's brand colour for the whole process. 0 means no colour has been set yet.
 */
public class ThemeChanger {

    private static final ThemeChanger INSTANCE = new ThemeChanger();

    private int color;

    public static ThemeChanger getInstance() {
        return INSTANCE;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
