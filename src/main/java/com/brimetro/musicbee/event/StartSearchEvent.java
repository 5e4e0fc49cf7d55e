/*
 * Event payload carrying one result string, set once at construction.
 */
package com.brimetro.musicbee.event;

public class StartSearchEvent {
    private String result;


    public StartSearchEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
