/*
 * Message carrier whose msg stays null when it is built without an argument.
 */
package com.brimetro.musicbee.ui.nft.bean;

public class SuccesEvent {
    public SuccesEvent(String msg) {
        this.msg = msg;
    }

    public SuccesEvent() {
    }

    public String msg;
}
