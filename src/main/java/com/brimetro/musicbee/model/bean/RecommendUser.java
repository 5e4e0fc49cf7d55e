/*
 * Carries one recommended user's profile and lets it cross Android component boundaries through a
 * Parcel. The profile holds names, an avatar path, follower, following and post counts, a brief
 * and a recommendFollow value. The Parcel constructor and writeToParcel must stay in step field
 * for field, and CREATOR is what the platform calls to rebuild an instance. getHeaderUrlLink turns
 * the stored avatar path into a full address, and getItemType reports one fixed view type for list
 * adapters.
 */
package com.brimetro.musicbee.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brimetro.musicbee.utils.Constant;

@SuppressWarnings("unused")
public class RecommendUser implements Parcelable, MultiItemEntity {

    /**
     * recommendFollow : 0
     * name : string
     * nickname : string
     * headerUrl : string
     * follower_count : 0
     * following_count : 0
     * post_count : 0
     * brief : string
     */

    private int recommendFollow;
    private String name;
    private String nickname;
    private String headerUrl;
    private int follower_count;
    private int following_count;
    private int post_count;
    private String brief;

    public RecommendUser() {
    }

    /**
     * Reads slots in the order int, three strings, three ints, string, matching writeToParcel;
     * adding a field to one side but not the other shifts every later read onto the wrong bytes.
     */
    protected RecommendUser(Parcel in) {
        recommendFollow = in.readInt();
        name = in.readString();
        nickname = in.readString();
        headerUrl = in.readString();
        follower_count = in.readInt();
        following_count = in.readInt();
        post_count = in.readInt();
        brief = in.readString();
    }

    /**
     * The platform calls this to rebuild instances from a Parcel and to size typed arrays;
     * newArray returns an array holding only nulls.
     */
    public static final Creator<RecommendUser> CREATOR = new Creator<RecommendUser>() {
        @Override
        public RecommendUser createFromParcel(Parcel in) {
            return new RecommendUser(in);
        }

        @Override
        public RecommendUser[] newArray(int size) {
            return new RecommendUser[size];
        }
    };

    public int getRecommendFollow() {
        return recommendFollow;
    }

    public void setRecommendFollow(int recommendFollow) {
        this.recommendFollow = recommendFollow;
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

    public String getHeaderUrl() {
        return headerUrl;
    }

    /**
     * Returns an empty string for a null or empty path. Any other value gets Constant.URLPREFIX in
     * front with no check for an existing scheme, so "avatar/1.png" becomes URLPREFIX +
     * "avatar/1.png".
     */
    public String getHeaderUrlLink() {
        if (headerUrl != null && !TextUtils.isEmpty(headerUrl)) {
            return Constant.URLPREFIX + headerUrl;
        }
        return "";
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public int getFollower_count() {
        return follower_count;
    }

    public void setFollower_count(int follower_count) {
        this.follower_count = follower_count;
    }

    public int getFollowing_count() {
        return following_count;
    }

    public void setFollowing_count(int following_count) {
        this.following_count = following_count;
    }

    public int getPost_count() {
        return post_count;
    }

    public void setPost_count(int post_count) {
        this.post_count = post_count;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(recommendFollow);
        dest.writeString(name);
        dest.writeString(nickname);
        dest.writeString(headerUrl);
        dest.writeInt(follower_count);
        dest.writeInt(following_count);
        dest.writeInt(post_count);
        dest.writeString(brief);
    }

    /**
     * Zero declares that the parceled data carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Always 0, so every instance shares a single view type in a multi-type adapter.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
