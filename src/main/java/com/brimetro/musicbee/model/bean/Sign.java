package com.brimetro.musicbee.model.bean;

public class Sign {
    private int index;
    private String name;
    private String type;

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
