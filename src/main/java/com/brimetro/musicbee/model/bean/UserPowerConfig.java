/*
 * Plain mutable holder for six int settings, each exposed through a matching getter and setter
 * with no checks, so zero, negative or any other value is stored and returned unchanged.
 * UserPowerInfo keeps one of these in its powerConfig field.
 */
package com.brimetro.musicbee.model.bean;

import com.brimetro.musicbee.utils.INonProguard;

public class UserPowerConfig implements INonProguard {
    /**
     * All six fields start at 0 until a setter runs, so a config that was never filled in reads as
     * zero for every value.
     */
    private int postConsume;
    private int commentConsume;
    private int likeConsume;
    private int transmitConsume;
    private int powerRecoverMaxTime;
    private int likeCommentConsume;

    public int getPostConsume() {
        return postConsume;
    }

    public void setPostConsume(int postConsume) {
        this.postConsume = postConsume;
    }

    public int getCommentConsume() {
        return commentConsume;
    }

    public void setCommentConsume(int commentConsume) {
        this.commentConsume = commentConsume;
    }

    public int getLikeConsume() {
        return likeConsume;
    }

    public void setLikeConsume(int likeConsume) {
        this.likeConsume = likeConsume;
    }

    public int getTransmitConsume() {
        return transmitConsume;
    }

    public void setTransmitConsume(int transmitConsume) {
        this.transmitConsume = transmitConsume;
    }

    public int getPowerRecoverMaxTime() {
        return powerRecoverMaxTime;
    }

    public void setPowerRecoverMaxTime(int powerRecoverMaxTime) {
        this.powerRecoverMaxTime = powerRecoverMaxTime;
    }

    public int getLikeCommentConsume() {
        return likeCommentConsume;
    }

    public void setLikeCommentConsume(int likeCommentConsume) {
        this.likeCommentConsume = likeCommentConsume;
    }
}
