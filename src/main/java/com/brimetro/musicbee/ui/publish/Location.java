package com.brimetro.musicbee.ui.publish;

import java.io.Serializable;

/**
 * The location row of the publish screens: the text shown (a chosen address, or the "add" /
 * "don't show" hint) and whether a location is chosen.
 */
public class Location implements Serializable, IPublishInfo {
    private String location;
    private boolean checked;

    public Location(String location, boolean checked) {
        this.location = location;
        this.checked = checked;
    }

    public String getLocation() {
        return location;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public int getInfoType() {
        return PublishInfoType.TYPE_LOCATION;
    }
}
