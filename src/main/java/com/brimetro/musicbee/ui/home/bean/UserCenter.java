package com.brimetro.musicbee.ui.home.bean;

public class UserCenter {
    private int iconPath;
    private String title;

    public int getIconPath() {
        return iconPath;
    }

    public String getTitle() {
        return title;
    }
}
