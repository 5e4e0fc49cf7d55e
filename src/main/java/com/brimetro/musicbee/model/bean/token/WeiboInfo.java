/*
 * Gender and nickname of a Weibo profile, both strings, made Parcelable so the pair can pass
 * between Android components in a Bundle or Intent.
 */
package com.brimetro.musicbee.model.bean.token;

import android.os.Parcel;
import android.os.Parcelable;

public class WeiboInfo implements Parcelable {
    private String gender;
    private String nickName;

    public WeiboInfo() {
    }

    /**
     * Both fields are strings, so only the order tells them apart: swapping these reads, or the
     * writes below, would exchange gender and nickname without any error.
     */
    protected WeiboInfo(Parcel in) {
        gender = in.readString();
        nickName = in.readString();
    }

    public String getGender() {
        return gender;
    }

    public String getNickName() {
        return nickName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gender);
        dest.writeString(nickName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static final field by name to rebuild a WeiboInfo from a
     * Parcel.
     */
    public static final Creator<WeiboInfo> CREATOR = new Creator<WeiboInfo>() {
        @Override
        public WeiboInfo createFromParcel(Parcel in) {
            return new WeiboInfo(in);
        }

        @Override
        public WeiboInfo[] newArray(int size) {
            return new WeiboInfo[size];
        }
    };
}
