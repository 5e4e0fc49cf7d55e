/*
 * Room row for t_user_follow_table that stores a copy of a FollowDetail together with the account
 * it belongs to. The copying constructor normalises the source, so none of the copied strings, the
 * list or the AccountExtend is null. The primary key is a row id that Room generates, so nothing
 * keys rows on account or follow id.
 */
package com.brimetro.musicbee.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.text.TextUtils;

import com.brimetro.musicbee.model.bean.AccountExtend;
import com.brimetro.musicbee.model.bean.FollowDetail;

import java.util.ArrayList;

@Entity(tableName = "t_user_follow_table")
public class UserFollowEntity extends FollowDetail {

    /**
     * Room assigns a new value on insert when dataId is 0.
     */
    @PrimaryKey(autoGenerate = true)
    private int dataId;
    private String account;


    public UserFollowEntity(String account, FollowDetail followDetail) {
        this.account = account;
        // Each copied string falls back to an empty string when the source is null or empty, so a
        // null brief is stored as "". Follow, createTime, fansNum and postCount are copied as they
        // are.
        setBrief(TextUtils.isEmpty(followDetail.getBrief()) ? "" : followDetail.getBrief());
        setFollow(followDetail.getFollow());
        setFollow_time(TextUtils.isEmpty(followDetail.getFollow_time()) ? "" : followDetail.getFollow_time());
        setFollower(TextUtils.isEmpty(followDetail.getFollower()) ? "" : followDetail.getFollower());
        setFollowing(TextUtils.isEmpty(followDetail.getFollowing()) ? "" : followDetail.getFollowing());
        setFollowingRemark(TextUtils.isEmpty(followDetail.getFollowingRemark()) ? "" : followDetail.getFollowingRemark());
        setCreateTime(followDetail.getCreateTime());
        setFansNum(followDetail.getFansNum());
        setHeaderUrl(TextUtils.isEmpty(followDetail.getHeaderUrl()) ? "" : followDetail.getHeaderUrl());
        setId(TextUtils.isEmpty(followDetail.getId()) ? "" : followDetail.getId());
        setNickName(TextUtils.isEmpty(followDetail.getNickName()) ? "" : followDetail.getNickName());
        setPostCount(followDetail.getPostCount());
        // A null list becomes a new empty list and a null AccountExtend becomes a new one, so
        // readers need no null checks.
        setWhat(followDetail.getWhat() == null ? new ArrayList<>() : followDetail.getWhat());
        setAccountExtent(followDetail.getAccountExtent() == null ? new AccountExtend() : followDetail.getAccountExtent());
    }

    public UserFollowEntity() {
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }
}
