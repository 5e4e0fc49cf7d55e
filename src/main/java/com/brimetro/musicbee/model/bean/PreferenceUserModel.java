/*
 * A user suggested for following: follower and post counts, name, a remark, hot posts, detail info
 * and whether the user is followed.
 */
package com.brimetro.musicbee.model.bean;

import java.util.List;

public class PreferenceUserModel {
    private int follower_count;
    private String followingRemark;
    private List<DiscoverHotspot> hotPosts;
    private String name;
    private int post_count;
    private UserInfoDetailBean userInfoDetail;
    /**
     * is_follow and followingRemark are the only fields with setters. The rest are read-only here.
     */
    private boolean is_follow;

    public int getFollower_count() {
        return follower_count;
    }

    public String getFollowingRemark() {
        return followingRemark;
    }

    public void setFollowingRemark(String followingRemark) {
        this.followingRemark = followingRemark;
    }

    public List<DiscoverHotspot> getHotPosts() {
        return hotPosts;
    }

    public String getName() {
        return name;
    }

    public int getPost_count() {
        return post_count;
    }

    public UserInfoDetailBean getUserInfoDetail() {
        return userInfoDetail;
    }

    /**
     * Named isIs_follow because the field itself is is_follow.
     */
    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }
}
