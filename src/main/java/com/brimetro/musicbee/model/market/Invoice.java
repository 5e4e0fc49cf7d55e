package com.brimetro.musicbee.model.market;

public class Invoice {
    private String list;

    public String getList() {
        return list;
    }
}
