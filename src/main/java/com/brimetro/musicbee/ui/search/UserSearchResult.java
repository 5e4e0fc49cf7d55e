/*
 * Gson model for one user search hit, with fields mapped to JSON keys through @SerializedName.
 * identityVerifyType has no JSON mapping and stays -1 until setIdentityVerifyType is called.
 * getHeaderUrlLink builds a full image address from the stored path, and getSearchItemType tags
 * this result as type 1 for ISearchResult lists.
 */
package com.brimetro.musicbee.ui.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brimetro.musicbee.utils.Constant;

/**
 * @Description: 用户搜索结果
 */

public class UserSearchResult implements ISearchResult{
    /**
     * brief has no initializer, so it is null when absent. author, nickName, headerUrl and nameAa
     * start as empty strings when the object is built through its no-arg constructor.
     */
    @Expose
    @SerializedName("brief")
    private String brief;
    @Expose
    @SerializedName("author")
    private String author=new String();
    @Expose
    @SerializedName("nickName")
    private String nickName=new String();
    @Expose
    @SerializedName("headerUrl")
    private String headerUrl=new String();
    @Expose
    @SerializedName("nameAa")
    private String nameAa=new String();
    @Expose
    @SerializedName("fansCount")
    private int fansCount;
    @Expose
    @SerializedName("postsCount")
    private int postsCount;
    @Expose
    @SerializedName("createTime")
    private long createTime;
    @Expose
    @SerializedName("followCount")
    private int followCount;

    @Expose
    @SerializedName("follow")
    private boolean follow;

    /**
     * Not annotated, so JSON parsing leaves it at -1; callers set it explicitly.
     */
    private int identityVerifyType=-1;

    @Expose
    @SerializedName("followingRemark")
    private String followingRemark;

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

    /**
     * Prepends Constant.URLPREFIX to the stored path; an empty headerUrl yields only the prefix,
     * and a null one ends in the text "null".
     */
    public String getHeaderUrlLink() {
        return Constant.URLPREFIX+headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getNameAa() {
        return nameAa;
    }

    public void setNameAa(String nameAa) {
        this.nameAa = nameAa;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getPostsCount() {
        return postsCount;
    }

    public void setPostsCount(int postsCount) {
        this.postsCount = postsCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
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

    public String getFollowingRemark() {
        return followingRemark;
    }

    public void setFollowingRemark(String followingRemark) {
        this.followingRemark = followingRemark;
    }

    /**
     * Fixed type code 1 marks this result as a user entry among ISearchResult items.
     */
    @Override
    public int getSearchItemType() {
        return 1;
    }
}
