package com.brimetro.musicbee.model;

public class PostPop {
    private int popup;

    public int getPopup() {
        return popup;
    }
}
