package com.brimetro.musicbee.model.bean;

/**
 * A named entry: a performer of a work (type and name, read from the work's JSON), or a tab title
 * posted with the index of the tab it belongs to.
 */
public class Sign {
    private int index;
    private String name;
    private String type;

    public Sign() {
    }

    public Sign(int index, String type, String name) {
        this.index = index;
        this.type = type;
        this.name = name;
    }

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
