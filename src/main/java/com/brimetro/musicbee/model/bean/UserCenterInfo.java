/*
 * Groups the account, reward and ad sections of a user-center response for Gson, which maps each
 * section under its @SerializedName key.
 */
package com.brimetro.musicbee.model.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brimetro.musicbee.model.UserCenterAds;
import com.brimetro.musicbee.model.UserOnlineTips;

import java.io.Serializable;

public class UserCenterInfo implements Serializable {


    /**
     * Starts null, unlike the two sections below, which begin as new objects; on a fresh instance
     * only this getter can return null.
     */
    @Expose
    @SerializedName("accountInfo")
    private UserInfo accountInfo;
    @Expose
    @SerializedName("rewardInfo")
    private UserOnlineTips rewardInfo = new UserOnlineTips();
    /**
     * The JSON key is adInfo even though the field is named userAds.
     */
    @Expose
    @SerializedName("adInfo")
    private UserCenterAds userAds = new UserCenterAds();

    public UserInfo getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(UserInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public UserOnlineTips getRewardInfo() {
        return rewardInfo;
    }

    public void setRewardInfo(UserOnlineTips rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

    public UserCenterAds getUserAds() {
        return userAds;
    }

    public void setUserAds(UserCenterAds userAds) {
        this.userAds = userAds;
    }
}
