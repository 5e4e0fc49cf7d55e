package com.brimetro.musicbee.ui.publish;

import java.io.Serializable;

public class Location implements Serializable {
    private String location;
    private boolean checked;
    private String name;
    private boolean show;

    public String getLocation() {
        return location;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getName() {
        return name;
    }

    public boolean isShow() {
        return show;
    }

    public Location(String name, boolean show) {
        this.name = name;
        this.show = show;
    }
}
