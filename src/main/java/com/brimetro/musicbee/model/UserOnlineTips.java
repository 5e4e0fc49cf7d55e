/*
 * Serializable Gson bean holding three text fields from the server. The @Expose marks only matter
 * when Gson is built to exclude fields without that annotation.
 */
package com.brimetro.musicbee.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserOnlineTips implements Serializable {

    @Expose
    @SerializedName("featuresDesc")
    private String featuresDesc;

    /**
     * recommend and noviceTask start as empty strings, so their getters return non-null unless the
     * JSON or a setter supplies null, while featuresDesc starts as null.
     */
    @Expose
    @SerializedName("recommend")
    private String recommend = new String();
    @Expose
    @SerializedName("noviceTask")
    private String noviceTask = new String();


    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getNoviceTask() {
        return noviceTask;
    }

    public void setNoviceTask(String noviceTask) {
        this.noviceTask = noviceTask;
    }

    public String getFeaturesDesc() {
        return featuresDesc;
    }

    public void setFeaturesDesc(String featuresDesc) {
        this.featuresDesc = featuresDesc;
    }
}
