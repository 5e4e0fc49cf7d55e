/*
 * Holds one int, set once and returned by getPosition.
 */
package com.brimetro.musicbee.event;

public class SearchTabEvent {

    private int type;

    public SearchTabEvent(int type) {
        this.type = type;
    }

    public int getPosition() {
        return type;
    }

}
