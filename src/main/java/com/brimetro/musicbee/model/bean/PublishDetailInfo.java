/*
 * Gson-mapped record of publish details whose JSON keys match the field names. It has no
 * accessors, so its private fields are reached through Gson, Java serialization or reflection.
 */
package com.brimetro.musicbee.model.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Publish details
 */
public class PublishDetailInfo implements Serializable {
    @Expose
    @SerializedName("author")
    private String author = new String();
    @Expose
    @SerializedName("wifKey")
    private String wifKey = new String();
    @Expose
    @SerializedName("photoUrl")
    private String photoUrl = new String();
    @Expose
    @SerializedName("description")
    private String description =new String();
    @Expose
    @SerializedName("tags")
    private String tags = new String();
    @Expose
    @SerializedName("primaryTag")
    private String primaryTag = new String();
    /**
     * The photo size fields default to 0.0 when the JSON leaves them out, and the string fields
     * default to empty strings.
     */
    @Expose
    @SerializedName("photoHeight")
    private double photoHeight;
    @Expose
    @SerializedName("photoWidth")
    private double photoWidth;

}
