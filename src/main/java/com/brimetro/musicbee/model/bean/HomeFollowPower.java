/*
 * Holds three integers that Gson maps from power, power_recover_time and max_power, each keyed by
 * its own field name.
 */
package com.brimetro.musicbee.model.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeFollowPower implements Serializable {

    /**
     * Values are kept as received; nothing here clamps power to max_power or derives the recovery
     * time.
     */
    @Expose
    @SerializedName("power")
    private int power ;

    @Expose
    @SerializedName("power_recover_time")
    private int power_recover_time ;

    @Expose
    @SerializedName("max_power")
    private int max_power ;

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getPower_recover_time() {
        return power_recover_time;
    }

    public void setPower_recover_time(int power_recover_time) {
        this.power_recover_time = power_recover_time;
    }

    public int getMax_power() {
        return max_power;
    }

    public void setMax_power(int max_power) {
        this.max_power = max_power;
    }

}
