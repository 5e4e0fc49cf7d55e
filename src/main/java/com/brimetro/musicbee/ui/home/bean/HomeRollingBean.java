/*
 * Holds one message string, read through getMessage.
 */
package com.brimetro.musicbee.ui.home.bean;

public class HomeRollingBean {
    private String message;

    public String getMessage() {
        return message;
    }
}
