/*
 * Holds three strings, total_asset, followingRemark and json_metadata, behind plain getters and
 * setters. json_metadata is stored as a string and is not parsed here, and the class implements
 * INonProguard.
 */
package com.brimetro.musicbee.model.bean;

import com.brimetro.musicbee.utils.INonProguard;

public class LeaderBoard implements INonProguard {
    private String total_asset;
    private String followingRemark;
    private String json_metadata;

    public String getFollowingRemark() {
        return followingRemark;
    }

    public void setFollowingRemark(String followingRemark) {
        this.followingRemark = followingRemark;
    }

    public String getTotal_asset() {
        return total_asset;
    }

    public void setTotal_asset(String total_asset) {
        this.total_asset = total_asset;
    }

    public String getJson_metadata() {
        return json_metadata;
    }

    public void setJson_metadata(String json_metadata) {
        this.json_metadata = json_metadata;
    }
}
