package com.brimetro.musicbee.model.market;

public class SingerBean {
    private String idCard;
    private String name;

    public String getIdCard() {
        return idCard;
    }

    public String getName() {
        return name;
    }
}
