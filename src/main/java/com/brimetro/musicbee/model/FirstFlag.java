/*
 * Mutable holder for a single boolean flag, which defaults to false until setFirstFlag is called.
 */
package com.brimetro.musicbee.model;

public class FirstFlag {
    boolean firstFlag;

    public boolean isFirstFlag() {
        return firstFlag;
    }

    public void setFirstFlag(boolean firstFlag) {
        this.firstFlag = firstFlag;
    }
}
