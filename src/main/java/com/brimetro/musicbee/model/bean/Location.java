/*
 * Root of a Gson-parsed location tree: a list of LocationCountry entries under the JSON key
 * "country". The list starts empty, not null.
 */
package com.brimetro.musicbee.model.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Location implements Serializable {

    @SerializedName("country")
    @Expose

    private ArrayList<LocationCountry> country = new ArrayList<>();

    public ArrayList<LocationCountry> getCountry() {
        return country;
    }

    public void setCountry(ArrayList<LocationCountry> country) {
        this.country = country;
    }
}
