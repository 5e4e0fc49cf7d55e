/*
 * Immutable holder of one read flag, fixed at construction.
 */
package com.brimetro.musicbee.ui.home.bean;

public class ShoppingCarState {
    private boolean read;


    public ShoppingCarState(boolean read) {
        this.read = read;
    }

    public boolean isRead() {
        return read;
    }
}
