/*
 * Extends the generic PageInfo with LikesDetail items and adds header fields for one work: author
 * names, a header path, a creation time and three money amounts, all behind plain getters and
 * setters. getHeaderUrlLink turns the stored path into a full link.
 */
package com.brimetro.musicbee.model.bean;

import android.text.TextUtils;

import com.brimetro.musicbee.model.api.PageInfo;
import com.brimetro.musicbee.utils.Constant;

public class WorksEarnPageInfo extends PageInfo<LikesDetail> {
    private String author;
    private String nickName;
    private String headerUrl;
    /**
     * authorMoney is a float while curatorMoney and baseMoney are doubles; nothing here combines
     * them, but arithmetic that mixes them would widen the float and carry its rounding.
     */
    private float authorMoney;
    private long createTime;
    private double curatorMoney;
    private double baseMoney;

    private String followingRemark;

    public String getFollowingRemark() {
        return followingRemark;
    }

    public void setFollowingRemark(String followingRemark) {
        this.followingRemark = followingRemark;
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

    public String getHeaderUrlLink() {
        // A null or empty path gives "", not the prefix alone; otherwise Constant.URLPREFIX is put
        // in front, so "x.jpg" becomes the prefix followed by "x.jpg".
        if (headerUrl == null || TextUtils.isEmpty(headerUrl)) {
            return "";
        }
        return Constant.URLPREFIX + headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public float getAuthorMoney() {
        return authorMoney;
    }

    public void setAuthorMoney(float authorMoney) {
        this.authorMoney = authorMoney;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public double getCuratorMoney() {
        return curatorMoney;
    }

    public void setCuratorMoney(double curatorMoney) {
        this.curatorMoney = curatorMoney;
    }

    public double getBaseMoney() {
        return baseMoney;
    }

    public void setBaseMoney(double baseMoney) {
        this.baseMoney = baseMoney;
    }
}
