package com.brimetro.musicbee.model.bean;

public class LocationCountry {
    private String name;
    private String provinces;
    private boolean select;

    public String getName() {
        return name;
    }

    public String getProvinces() {
        return provinces;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
