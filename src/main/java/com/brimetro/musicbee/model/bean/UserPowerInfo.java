/*
 * Mutable holder that groups the power and max_power ints, two long values, a PostsLimit and a
 * nested UserPowerConfig. Each is read and written through plain getters and setters, with no
 * checks and no relation enforced between them.
 */
package com.brimetro.musicbee.model.bean;

import com.brimetro.musicbee.utils.INonProguard;

public class UserPowerInfo implements INonProguard {
    private PostsLimit postsLimit;

    /**
     * Nothing here keeps power at or below max_power; any pair of values is stored as given.
     */
    private int max_power;
    private int power;
    private long power_recover_time;
    private long service_time;
    /**
     * Stays null until setPowerConfig is called; the getter hands back the same object, so changes
     * made through it show up here.
     */
    private UserPowerConfig powerConfig;

    public PostsLimit getPostsLimit() {
        return postsLimit;
    }

    public void setPostsLimit(PostsLimit postsLimit) {
        this.postsLimit = postsLimit;
    }

    public int getMax_power() {
        return max_power;
    }

    public void setMax_power(int max_power) {
        this.max_power = max_power;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public long getPower_recover_time() {
        return power_recover_time;
    }

    public void setPower_recover_time(long power_recover_time) {
        this.power_recover_time = power_recover_time;
    }

    public long getService_time() {
        return service_time;
    }

    public void setService_time(long service_time) {
        this.service_time = service_time;
    }

    public UserPowerConfig getPowerConfig() {
        return powerConfig;
    }

    public void setPowerConfig(UserPowerConfig powerConfig) {
        this.powerConfig = powerConfig;
    }
}
