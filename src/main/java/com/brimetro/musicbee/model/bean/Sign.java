package com.brimetro.musicbee.model.bean;

public class Sign {
    private String index;
    private String name;
    private String type;

    public String getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
