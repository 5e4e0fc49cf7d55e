package com.brimetro.musicbee.event;

public class SearchLocalEvent {
    private int type;

    public int getType() {
        return type;
    }
}
