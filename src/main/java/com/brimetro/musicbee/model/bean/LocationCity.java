/*
 * Holds one city name parsed from the JSON key "citysname". It also keeps a local isSelect flag
 * that has no Gson annotation, starts false and is toggled through setSelect.
 */
package com.brimetro.musicbee.model.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LocationCity implements Serializable {

    @SerializedName("citysname")
    @Expose

    private String citysname = new String();

    public String getCitysname() {
        return citysname;
    }

    public void setCitysname(String citysname) {
        this.citysname = citysname;
    }

    private boolean isSelect = false;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
