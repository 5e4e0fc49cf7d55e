package com.brimetro.musicbee.model.market;

public class RightListBean {
    private String name;

    public String getName() {
        return name;
    }
}
