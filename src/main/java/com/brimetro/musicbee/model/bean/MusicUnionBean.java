/*
 * Represents a community entry with public fields, built by a constructor or the factory and
 * passed between Android components as a Parcelable. Whether the user has joined is kept as the
 * int isAdd and read through isJoin.
 */
package com.brimetro.musicbee.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MusicUnionBean implements Parcelable {

    public int community_id;
    public String name;
    public String icon;
    public String userCount;
    public String musicCount;
    public int isAdd;

    /**
     * Only isAdd == 1 counts as joined; 0, 2 or -1 all give false.
     */
    public boolean isJoin() {
        return isAdd == 1;
    }

    public MusicUnionBean(int community_id, String name, String icon, String userCount, String musicCount, int isAdd) {
        this.community_id = community_id;
        this.name = name;
        this.icon = icon;
        this.userCount = userCount;
        this.musicCount = musicCount;
        this.isAdd = isAdd;
    }

    public MusicUnionBean() {
    }

    /**
     * Only forwards to the six-argument constructor and returns a new object on each call.
     */
    public static MusicUnionBean getInstanceFactory(
            int community_id
            , String name
            , String icon
            , String userCount
            , String musicCount
            , int isAdd
    ) {
        return new MusicUnionBean(community_id, name, icon, userCount, musicCount, isAdd);
    }

    /**
     * Reads an int, four Strings, then an int, in exactly the order writeToParcel writes them;
     * changing one side without the other shifts every later field.
     */
    protected MusicUnionBean(Parcel in) {
        community_id = in.readInt();
        name = in.readString();
        icon = in.readString();
        userCount = in.readString();
        musicCount = in.readString();
        isAdd = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(community_id);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(userCount);
        dest.writeString(musicCount);
        dest.writeInt(isAdd);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this by the name CREATOR; newArray returns an array whose slots are all null.
     */
    public static final Creator<MusicUnionBean> CREATOR = new Creator<MusicUnionBean>() {
        @Override
        public MusicUnionBean createFromParcel(Parcel in) {
            return new MusicUnionBean(in);
        }

        @Override
        public MusicUnionBean[] newArray(int size) {
            return new MusicUnionBean[size];
        }
    };
}
