/*
 * One anchor point whose time is held as a string.
 */
package com.brimetro.musicbee.model.market;

public class AnchorPointList {
    private String time;

    public String getTime() {
        return time;
    }
}
