/*
 * Holds a popup value with a title and body, exposed only through getters.
 */
package com.brimetro.musicbee.model;

public class PostPop {
    private int popup;
    private String title;
    private String body;

    public int getPopup() {
        return popup;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
