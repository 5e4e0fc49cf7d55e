package com.brimetro.musicbee.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

/**
 * A country of the location chooser. Its row type picks the layout: 1 a plain name row, 2 a name
 * with a tick when selected (the default, as countries are picked one at a time).
 */
public class LocationCountry implements MultiItemEntity {
    private String name;
    private ArrayList<LocationProvince> provinces;
    private boolean select;
    private int type = 2;

    public String getName() {
        return name;
    }

    public ArrayList<LocationProvince> getProvinces() {
        return provinces;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
