/*
 * Holds one voter entry parsed by Gson: nickname, avatar path, time, rshares, percent, weight,
 * reward, author contribution and follow state. A multi-type list adapter reads it through
 * getItemType. The view type comes from the local rewardType field, not from the parsed type
 * field. getHeaderUrlLink turns the stored avatar path into a full URL, and the class is
 * Serializable.
 */
package com.brimetro.musicbee.model.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brimetro.musicbee.utils.Constant;

import java.io.Serializable;

public class LikesDetail implements Serializable, MultiItemEntity {

    /**
     * The four string fields start as empty strings rather than null, so their getters return ""
     * unless a value is set.
     */
    @SerializedName("nickName")
    @Expose
    private String nickName = new String();
    @SerializedName("headerUrl")
    @Expose
    private String headerUrl = new String();
    @SerializedName("time")
    @Expose
    private String time = new String();
    @SerializedName("voter")
    @Expose
    private String voter = new String();

    @SerializedName("rshares")
    @Expose
    private int rshares;
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("followingRemark")
    @Expose
    private String followingRemark;
    @SerializedName("percent")
    @Expose
    private int percent;
    @SerializedName("reward")
    @Expose
    private float reward;

    @SerializedName("createTime")
    @Expose
    private long createTime;

    @SerializedName("weight")
    @Expose
    private int weight;
    @SerializedName("isFollow")
    @Expose
    private boolean isFollow;

    @SerializedName("author_reward_contribution")
    @Expose
    private float authorContribution;
    /**
     * Local state with no Gson annotation. It is set through setRewardType, read only by
     * getItemType, and starts at 0.
     */
    private int rewardType = 0;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getReward() {
        return reward;
    }

    public void setReward(float reward) {
        this.reward = reward;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    /**
     * Builds the full avatar URL by putting Constant.URLPREFIX in front of the stored path. A null
     * or empty headerUrl gives "" rather than the bare prefix.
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

    public String getVoter() {
        return voter;
    }

    public void setVoter(String voter) {
        this.voter = voter;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getRshares() {
        return rshares;
    }

    public void setRshares(int rshares) {
        this.rshares = rshares;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }


    public float getAuthorContribution() {
        return authorContribution;
    }

    public void setAuthorContribution(float authorContribution) {
        this.authorContribution = authorContribution;
    }


    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    /**
     * rewardType 0 gives view type 2, and any other value gives 3. For example, after
     * setRewardType(1) the item reports 3, whatever the parsed type field holds.
     */
    @Override
    public int getItemType() {
        if (rewardType == 0) {
            return 2;
        } else {
            return 3;
        }
    }

    public String getFollowingRemark() {
        return followingRemark;
    }

    public void setFollowingRemark(String followingRemark) {
        this.followingRemark = followingRemark;
    }

    public static final int TYPE_REWARD = 0;//   打赏
    public static final int TYPE_CONTRIBUTION = 1;//   贡献


}
