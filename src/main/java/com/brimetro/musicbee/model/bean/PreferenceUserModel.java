package com.brimetro.musicbee.model.bean;

public class PreferenceUserModel {
    private String follower_count;
    private String followingRemark;
    private String hotPosts;
    private String name;
    private String post_count;
    private UserInfoDetailBean userInfoDetail;
    private boolean is_follow;

    public String getFollower_count() {
        return follower_count;
    }

    public String getFollowingRemark() {
        return followingRemark;
    }

    public void setFollowingRemark(String followingRemark) {
        this.followingRemark = followingRemark;
    }

    public String getHotPosts() {
        return hotPosts;
    }

    public String getName() {
        return name;
    }

    public String getPost_count() {
        return post_count;
    }

    public UserInfoDetailBean getUserInfoDetail() {
        return userInfoDetail;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }
}
