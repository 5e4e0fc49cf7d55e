/*
 * Wraps the one JSON string under obsConfigStr; it starts empty, so a missing key leaves an empty
 * string rather than null.
 */
package com.brimetro.musicbee.model.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Obsconfig {

    @SerializedName("obsConfigStr")
    @Expose
    String obsConfigStr = "";

    public String getObsConfigStr() {
        return obsConfigStr;
    }

    public void setObsConfigStr(String obsConfigStr) {
        this.obsConfigStr = obsConfigStr;
    }

}
