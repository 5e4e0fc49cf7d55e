package com.brimetro.musicbee.ui.home.bean;

public class UserCenter {
    private String iconPath;
    private String title;

    public String getIconPath() {
        return iconPath;
    }

    public String getTitle() {
        return title;
    }
}
