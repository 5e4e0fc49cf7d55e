/*
 * Carries a post item: the author, the blog owner's nickname, avatar and text, a permlink, two
 * forms of the blog time, an entry id, a follow flag with its remark, and a reward amount. Gson
 * fills it from JSON under the keys given in @SerializedName. Every String field starts empty, so
 * when Gson builds the object through the implicit default constructor, absent keys leave ""
 * rather than null. getItemType always reports ITEM_TYPE, giving every instance the same row
 * layout in a multi-type adapter.
 */
package com.brimetro.musicbee.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Transmit implements Serializable, MultiItemEntity {
    public static final int ITEM_TYPE = 2;
    @Expose
    @SerializedName("author")
    private String author = new String();
    @Expose
    @SerializedName("blog_nickname")
    private String blog_nickname = new String();
    @Expose
    @SerializedName("blog_headerUrl")
    private String blog_headerUrl = new String();
    /**
     * blog_time is kept as text while blog_createTime below is a numeric long; they are
     * independent fields and nothing here keeps them in agreement.
     */
    @Expose
    @SerializedName("blog_time")
    private String blog_time = new String();
    @Expose
    @SerializedName("blog")
    private String blog = new String();
    @Expose
    @SerializedName("permlink")
    private String permlink = new String();
    @Expose
    @SerializedName("blog_createTime")
    private long blog_createTime;

    @Expose
    @SerializedName("entry_id")
    private int entry_id;

    @Expose
    @SerializedName("isFollow")
    private boolean isFollow;
    @Expose
    @SerializedName("blogFollowingRemark")
    private String blogFollowingRemark= new String();


    private float reward;

    public String getBlogFollowingRemark() {
        return blogFollowingRemark;
    }

    public void setBlogFollowingRemark(String blogFollowingRemark) {
        this.blogFollowingRemark = blogFollowingRemark;
    }

    public boolean isFollow() {
        return isFollow;
    }

    /**
     * Writes the isFollow field; this getter/setter pair uses the name follow while the JSON key
     * stays isFollow.
     */
    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public String getBlog_time() {
        return blog_time;
    }

    public void setBlog_time(String blog_time) {
        this.blog_time = blog_time;
    }

    public long getBlog_createTime() {
        return blog_createTime;
    }

    public void setBlog_createTime(long blog_createTime) {
        this.blog_createTime = blog_createTime;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getBlog_nickname() {
        return blog_nickname;
    }

    public void setBlog_nickname(String blog_nickname) {
        this.blog_nickname = blog_nickname;
    }

    public String getBlog_headerUrl() {
        return blog_headerUrl;
    }

    public void setBlog_headerUrl(String blog_headerUrl) {
        this.blog_headerUrl = blog_headerUrl;
    }

    public String getBlog() {
        return blog;
    }

    public void setBlog(String blog) {
        this.blog = blog;
    }

    public int getEntry_id() {
        return entry_id;
    }

    public float getReward() {
        return reward;
    }

    public void setReward(float reward) {
        this.reward = reward;
    }

    public void setEntry_id(int entry_id) {
        this.entry_id = entry_id;
    }

    public String getPermlink() {
        return permlink;
    }

    public void setPermlink(String permlink) {
        this.permlink = permlink;
    }

    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }
}
