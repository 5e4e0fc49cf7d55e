package com.brimetro.musicbee.model.bean;

public class NavigationTitle {
    private String id;
    private String title;
    private int type;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
