package com.brimetro.musicbee.event;

public class StartSearchEvent {
    private String result;

    public String getResult() {
        return result;
    }
}
