package com.brimetro.musicbee.model.bean;

import java.util.ArrayList;

public class LocationCountry {
    private String name;
    private ArrayList<LocationProvince> provinces;
    private boolean select;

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
}
