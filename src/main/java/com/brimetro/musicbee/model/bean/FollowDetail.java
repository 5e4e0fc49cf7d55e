/*
 * Describes one user row in a follow list, which Gson maps from JSON: counts, follow state,
 * remark, status and profile fields. setHeaderUrl stores the avatar without Constant.URLPREFIX,
 * and getHeaderUrlLink adds the prefix back when an address is needed. Two instances are equal
 * when their following values match, so lists and sets find or drop duplicates by that value
 * alone. hashCode uses the same field so hash-based collections stay consistent with equals. type,
 * followLevel and identityVerifyType have no JSON annotations and are set only through their
 * setters.
 */
package com.brimetro.musicbee.model.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brimetro.musicbee.utils.Constant;

import java.io.Serializable;
import java.util.ArrayList;

public class FollowDetail implements Serializable, MultiItemEntity {
    /**
     * The Java name accountExtent differs from the JSON key accountExtend; the getter and setter
     * follow the field's spelling.
     */
    @Expose
    @SerializedName("accountExtend")
    private AccountExtend accountExtent;

    @Expose
    @SerializedName("follow_time")
    private String follow_time = new String();
    @Expose
    @SerializedName("follower")
    private String follower = new String();
    @Expose
    @SerializedName("what")
    private ArrayList<String> what = new ArrayList<>();

    @Expose
    @SerializedName("nickName")
    private String nickName = new String();
    @Expose
    @SerializedName("following")
    private String following = new String();
    @Expose
    @SerializedName("id")
    private String id = new String();
    @Expose
    @SerializedName("headerUrl")
    private String headerUrl = new String();

    private int type;
    @Expose
    @SerializedName("fansNum")
    private int fansNum; // 粉丝总数
    @Expose
    @SerializedName("createTime")
    private long createTime;
    @Expose
    @SerializedName("postCount")
    private int postCount; //动态总数
    /**
     * An int rather than a boolean: 0 means not followed and 1 means followed.
     */
    @Expose
    @SerializedName("follow")
    private int follow; //0未关注 1已关注
    @Expose
    @SerializedName("followingRemark")
    private String followingRemark;

    @Expose
    @SerializedName("status")
    private int status;//0:正常,1:永久屏蔽
    @Expose
    @SerializedName("brief")
    private String brief; //简介

    /**
     * Has no JSON annotation; it changes only through setFollowLevel.
     */
    private int followLevel;

    /**
     * Stays -1 until setIdentityVerifyType is called.
     */
    private int identityVerifyType = -1;

    public int getIdentityVerifyType() {
        return identityVerifyType;
    }

    public void setIdentityVerifyType(int identityVerifyType) {
        this.identityVerifyType = identityVerifyType;
    }

    public AccountExtend getAccountExtent() {
        return accountExtent;
    }

    public void setAccountExtent(AccountExtend accountExtent) {
        this.accountExtent = accountExtent;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFollowLevel() {
        return followLevel;
    }

    public void setFollowLevel(int followLevel) {
        this.followLevel = followLevel;
    }

    public String getFollower() {
        return follower;
    }

    public void setFollower(String follower) {
        this.follower = follower;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFollowing() {
        return following;
    }

    public void setFollowing(String following) {
        this.following = following;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public String getHeaderUrlLink() {
        if (headerUrl == null || TextUtils.isEmpty(headerUrl)) {
            return "";
        }
        if (headerUrl.contains("http://") || headerUrl.contains("https://")) {
            return headerUrl;
        }
        return Constant.URLPREFIX + headerUrl;
    }

    /**
     * Expects a non-null argument, since contains is called on it directly. replace strips every
     * occurrence of the prefix, so passing Constant.URLPREFIX followed by x.png stores just x.png.
     */
    public void setHeaderUrl(String headerUrl) {
        if (headerUrl.contains(Constant.URLPREFIX)) {
            this.headerUrl = headerUrl.replace(Constant.URLPREFIX, "");
        } else {
            this.headerUrl = headerUrl;
        }
    }

    public String getFollow_time() {
        return follow_time;
    }

    public void setFollow_time(String follow_time) {
        this.follow_time = follow_time;
    }

    public ArrayList<String> getWhat() {
        return what;
    }

    public void setWhat(ArrayList<String> what) {
        this.what = what;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public String getFollowingRemark() {
        return followingRemark;
    }

    public void setFollowingRemark(String followingRemark) {
        this.followingRemark = followingRemark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    /**
     * Identity is the following field alone; nickName, counts and every other field are ignored.
     */
    @Override
    public boolean equals(Object obj) {

        if (obj == null) {
            return false;
        }
        if (!(obj instanceof FollowDetail)) {
            return false;
        }
        FollowDetail f = (FollowDetail) obj;
        // TextUtils.equals treats two null following values as equal.
        return TextUtils.equals(following, f.getFollowing());
    }

    @Override
    public int hashCode() {
        // Uses the same field as equals, and 0 for null, so equal objects always share a hash.
        return following == null ? 0 : following.hashCode();
    }

    /**
     * Every instance reports 0, so a multi-type adapter shows all of them with one layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
