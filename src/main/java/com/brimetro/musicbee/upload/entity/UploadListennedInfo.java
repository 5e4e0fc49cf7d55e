/*
 * Serializable record of a listened item whose identity in collections rests on its permlink
 * alone.
 */
package com.brimetro.musicbee.upload.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class UploadListennedInfo implements Serializable {

    double duration;
    String permlink;
    int relate_id;

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public String getPermlink() {
        return permlink;
    }

    public void setPermlink(String permlink) {
        this.permlink = permlink;
    }

    public int getRelate_id() {
        return relate_id;
    }

    public void setRelate_id(int relate_id) {
        this.relate_id = relate_id;
    }

    /**
     * Compares permlink only, so records that differ in duration or relate_id are equal. Two null
     * permlinks also match, and hashCode returns 0 for null to stay consistent.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UploadListennedInfo) {
            UploadListennedInfo temp = (UploadListennedInfo) obj;
            return TextUtils.equals(permlink, temp.getPermlink());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return permlink == null ? 0 : permlink.hashCode();
    }
}
