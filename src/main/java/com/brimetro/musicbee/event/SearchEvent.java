package com.brimetro.musicbee.event;

public class SearchEvent {
    private String result;

    public String getResult() {
        return result;
    }
}
