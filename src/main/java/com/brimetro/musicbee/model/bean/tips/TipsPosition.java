package com.brimetro.musicbee.model.bean.tips;

public class TipsPosition {
    private String location;

    public String getLocation() {
        return location;
    }
}
