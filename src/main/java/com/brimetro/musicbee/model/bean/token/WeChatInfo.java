/*
 * Nickname and sex of a WeChat profile, made Parcelable so the pair can pass between Android
 * components in a Bundle or Intent.
 */
package com.brimetro.musicbee.model.bean.token;

import android.os.Parcel;
import android.os.Parcelable;

public class WeChatInfo implements Parcelable {
    private String nickname;
    private int sex;

    public WeChatInfo() {
    }

    /**
     * Reads in writeToParcel's order, first the string and then the int; a null nickname written
     * with writeString comes back as null.
     */
    protected WeChatInfo(Parcel in) {
        nickname = in.readString();
        sex = in.readInt();
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickname);
        dest.writeInt(sex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static final CREATOR field by name to rebuild a WeChatInfo from
     * a Parcel and to make arrays of it.
     */
    public static final Creator<WeChatInfo> CREATOR = new Creator<WeChatInfo>() {
        @Override
        public WeChatInfo createFromParcel(Parcel in) {
            return new WeChatInfo(in);
        }

        @Override
        public WeChatInfo[] newArray(int size) {
            return new WeChatInfo[size];
        }
    };
}
