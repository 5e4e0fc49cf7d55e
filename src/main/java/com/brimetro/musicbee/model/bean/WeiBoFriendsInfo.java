/*
 * Mutable record of six strings and one int that can travel inside an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. getHeaderUrlLink builds a full link from the stored
 * header path, and toString prints every field for logging.
 */
package com.brimetro.musicbee.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.INonProguard;

public class WeiBoFriendsInfo implements INonProguard, Parcelable {


    /**
     * Required by the Parcelable contract; createFromParcel delegates to the protected Parcel
     * constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<WeiBoFriendsInfo> CREATOR = new Creator<WeiBoFriendsInfo>() {
        @Override
        public WeiBoFriendsInfo createFromParcel(Parcel in) {
            return new WeiBoFriendsInfo(in);
        }

        @Override
        public WeiBoFriendsInfo[] newArray(int size) {
            return new WeiBoFriendsInfo[size];
        }
    };

    private String followNikeName;
    private String headerUrl;
    private String name;
    private String nickname;
    private String weiboNickname;
    private String weiboUid;
    private int followStatus;

    public WeiBoFriendsInfo() {
    }

    /**
     * Reads six strings and then one int in exactly the order writeToParcel wrote them; adding,
     * removing or reordering a field on one side without the other shifts every later value.
     */
    protected WeiBoFriendsInfo(Parcel in) {
        followNikeName = in.readString();
        headerUrl = in.readString();
        name = in.readString();
        nickname = in.readString();
        weiboNickname = in.readString();
        weiboUid = in.readString();
        followStatus = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(followNikeName);
        dest.writeString(headerUrl);
        dest.writeString(name);
        dest.writeString(nickname);
        dest.writeString(weiboNickname);
        dest.writeString(weiboUid);
        dest.writeInt(followStatus);
    }

    public String getFollowNikeName() {
        return followNikeName;
    }

    public void setFollowNikeName(String followNikeName) {
        this.followNikeName = followNikeName;
    }

    public String getWeiboNickname() {
        return weiboNickname;
    }

    public void setWeiboNickname(String weiboNickname) {
        this.weiboNickname = weiboNickname;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public String getHeaderUrlLink() {
        // Returns an empty string rather than the bare prefix when no path is stored. Both null
        // and "" give "", while a path such as "a.png" gives Constant.URLPREFIX followed by
        // "a.png".
        if (headerUrl == null || TextUtils.isEmpty(headerUrl)) {
            return "";
        }
        return Constant.URLPREFIX + headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getWeiboUid() {
        return weiboUid;
    }

    public void setWeiboUid(String weiboUid) {
        this.weiboUid = weiboUid;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    @Override
    public String toString() {
        // A null field prints as null inside the quotes, so it cannot be told apart from the
        // literal text null.
        return "WeiBoFriendsInfo{" +
                "followNikeName='" + followNikeName + '\'' +
                ", headerUrl='" + headerUrl + '\'' +
                ", name='" + name + '\'' +
                ", nickname='" + nickname + '\'' +
                ", weiboNickname='" + weiboNickname + '\'' +
                ", weiboUid='" + weiboUid + '\'' +
                ", followStatus=" + followStatus +
                '}';
    }
}
