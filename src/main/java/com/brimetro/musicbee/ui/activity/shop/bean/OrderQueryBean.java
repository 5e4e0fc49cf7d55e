/*
 * Carries one int status, 0 when nothing sets it.
 */
package com.brimetro.musicbee.ui.activity.shop.bean;

public class OrderQueryBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
