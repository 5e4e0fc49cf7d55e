package com.brimetro.musicbee.model.bean;

public class GroupLabelBean {
    private long id;
    private String label;
    private int type;

    public long getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getType() {
        return type;
    }
}
