/*
 * Wraps a profile response: a version number plus the user's profile, which Gson reads from the
 * JSON key "account" into proFile.
 */
package com.brimetro.musicbee.model.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfoDetailBean implements Serializable{
    @Expose
    @SerializedName("version")
    private int version;
    /**
     * Starts as an empty UserInfoDetail, so getProFile is non-null unless a JSON null or
     * setProFile(null) replaces it.
     */
    @Expose
    @SerializedName("account")
    private UserInfoDetail proFile = new UserInfoDetail();

    public UserInfoDetail getProFile() {
        return proFile;
    }

    public void setProFile(UserInfoDetail proFile) {
        this.proFile = proFile;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

}
