package com.brimetro.musicbee.ui.account.keystore;

public class ItemCategory {
    private String resId;

    public String getResId() {
        return resId;
    }
}
