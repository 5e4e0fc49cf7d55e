package com.brimetro.musicbee.model.bean;

public class GroupLabelBean {
    private boolean id;
    private String label;
    private int type;

    public boolean getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getType() {
        return type;
    }
}
