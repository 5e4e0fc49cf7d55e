/*
 * Carries the like account, a money total and a HomeFollowPower block, which Gson maps from the
 * keys like, totalMoney and power.
 */
package com.brimetro.musicbee.model.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeFollowLikeBean implements Serializable {

    /**
     * like and power start as fresh empty objects, so both are non-null after construction unless
     * a setter or the deserializer assigns null to them.
     */
    @Expose
    @SerializedName("like")
    private AccountInfo like = new AccountInfo();

    @Expose
    @SerializedName("totalMoney")
    private float totalMoney;

    @Expose
    @SerializedName("power")
    private HomeFollowPower power = new HomeFollowPower();

    public AccountInfo getLike() {
        return like;
    }

    public void setLike(AccountInfo like) {
        this.like = like;
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(float totalMoney) {
        this.totalMoney = totalMoney;
    }

    public HomeFollowPower getPower() {
        return power;
    }

    public void setPower(HomeFollowPower power) {
        this.power = power;
    }
}
