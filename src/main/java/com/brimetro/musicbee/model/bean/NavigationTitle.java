/*
 * A navigation entry of id, title and type, read through getters only. Nothing here sets them.
 */
package com.brimetro.musicbee.model.bean;

public class NavigationTitle {
    private int id;
    private String title;
    private int type;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
