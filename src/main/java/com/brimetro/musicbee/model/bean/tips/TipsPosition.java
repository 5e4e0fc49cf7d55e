/*
 * Holds one integer location for a tip, read-only here.
 */
package com.brimetro.musicbee.model.bean.tips;

public class TipsPosition {
    private int location;

    public int getLocation() {
        return location;
    }
}
