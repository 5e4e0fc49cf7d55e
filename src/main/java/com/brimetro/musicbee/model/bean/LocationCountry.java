package com.brimetro.musicbee.model.bean;

import java.util.List;

public class LocationCountry {
    private String name;
    private List<LocationProvince> provinces;
    private boolean select;

    public String getName() {
        return name;
    }

    public List<LocationProvince> getProvinces() {
        return provinces;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
