/*
 * Event payload holding a result string and an int type, both set at construction.
 */
package com.brimetro.musicbee.event;

public class SearchEvent {
    private String result;

    private int type;

    public SearchEvent(String result, int type) {
        this.result = result;
        this.type = type;
    }

    public String getResult() {
        return result;
    }
}
