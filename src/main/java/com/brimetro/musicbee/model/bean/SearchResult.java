/*
 * Models one search hit, which is shown either as a tag or as a user, and Gson fills it from JSON
 * through the @SerializedName keys. Most string fields start as empty strings, so their getters
 * return "" rather than null until a setter or the JSON supplies another value. getItemType
 * inspects the tag-side fields to choose between the TAG and USER view types. getHeaderUrlLink
 * builds an avatar address from the stored path.
 */
package com.brimetro.musicbee.model.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brimetro.musicbee.utils.Constant;

import java.io.Serializable;

public class SearchResult implements Serializable, MultiItemEntity {

    /**
     * View type values that getItemType returns; list adapters match rows on these numbers.
     */
    public static final int TAG = 1;
    public static final int USER = 2;

    @Expose
    @SerializedName("author")
    private String author=new String();
    @Expose
    @SerializedName("brief")
    private String brief;
    @Expose
    @SerializedName("nickName")
    private String nickName=new String();
    @Expose
    @SerializedName("headerUrl")
    private String headerUrl = new String();
    @Expose
    @SerializedName("nameAa")
    private String nameAa = new String();
    @Expose
    @SerializedName("fansCount")
    private int fansCount;
    @Expose
    @SerializedName("tag")
    private String tag = new String();
    @Expose
    @SerializedName("createTime")
    private long createTime;
    @Expose
    @SerializedName("count")
    private int count;
    @Expose
    @SerializedName("postsCount")
    private int postsCount;
    @Expose
    @SerializedName("followCount")
    private int followCount;
    @Expose
    @SerializedName("follow")
    private boolean follow;
    @Expose
    @SerializedName("followingRemark")
    private String followingRemark;

    private int identityVerifyType = -1;

    public int getIdentityVerifyType() {
        return identityVerifyType;
    }

    public void setIdentityVerifyType(int identityVerifyType) {
        this.identityVerifyType = identityVerifyType;
    }



    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    /***
     * 包含 http:// 或 https:// 的地址直接返回，否则加上 URLPREFIX
     */
    public String getHeaderUrlLink() {
        // A null or empty path yields "" before any prefix is considered. The scheme check matches
        // anywhere in the string, not only at its start.
        if (headerUrl == null || TextUtils.isEmpty(headerUrl)) return "";
        if(headerUrl.contains("http://")||headerUrl.contains("https://")){
            return headerUrl;
        }else {
            return Constant.URLPREFIX + headerUrl;
        }
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPostsCount() {
        return postsCount;
    }

    public void setPostsCount(int postsCount) {
        this.postsCount = postsCount;
    }

    public String getNameAa() {
        return nameAa;
    }

    public void setNameAa(String nameAa) {
        this.nameAa = nameAa;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public String getFollowingRemark()
    {
        return followingRemark;
    }

    public void setFollowingRemark(String followingRemark)
    {
        this.followingRemark = followingRemark;
    }

    /**
     * Any one tag-side signal picks TAG: a non-empty tag, a non-zero createTime or a non-zero
     * count. For example tag "", createTime 0, count 3 gives TAG, while all three empty or zero
     * gives USER, whatever the user fields hold.
     */
    @Override
    public int getItemType() {
        if (!TextUtils.isEmpty(tag) || createTime != 0 || count != 0) {
            return TAG;
        } else {
            return USER;
        }
    }
}
