/*
 * Immutable pair of an int iconPath and a title, both fixed in the constructor and read through
 * getters.
 */
package com.brimetro.musicbee.ui.home.bean;

public class UserCenter {
    private int iconPath;
    private String title;


    public UserCenter(int iconPath, String title) {
        this.iconPath = iconPath;
        this.title = title;
    }

    public int getIconPath() {
        return iconPath;
    }

    public String getTitle() {
        return title;
    }
}
