package com.brimetro.musicbee.ui.adapter.provider;

public class SelectionBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
