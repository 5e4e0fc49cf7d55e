/*
 * Event payload of a result string and an int type, set once by the constructor.
 */
package com.brimetro.musicbee.event;

public class SearchLocalEvent {
    private int type;

    private String result;

    public SearchLocalEvent(String result, int type) {
        this.result = result;
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
