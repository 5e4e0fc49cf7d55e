/*
 * Gson-mapped holder for one groupName string, which defaults to empty and has no accessors.
 */
package com.brimetro.musicbee.model.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecommendCircle implements Serializable {

    /**
     * groupName :
     */
    @Expose
    @SerializedName("groupName")
    private String groupName = new String();
}
