/*
 * Serializable message about a fan, holding the fan's account name, nickname, header image URL, a
 * link, an int type and a following remark, each with a plain getter and setter. The account and
 * createTime fields are printed by toString, and createTime comes from BaseMessage. Two
 * FansMessage objects count as equal when their fansName values match under TextUtils.equals, so
 * two null names are also equal.
 */
package com.brimetro.musicbee.ui.account.message.pojo;

import android.text.TextUtils;

import java.io.Serializable;

public class FansMessage extends BaseMessage implements Serializable {
    private String account;
    private String fansName;
    private String fansNickName;
    private String fansHearderUrl;
    private String url;
    private int type;
    private String followingRemark;

    public String getFollowingRemark() {
        return followingRemark;
    }

    public void setFollowingRemark(String followingRemark) {
        this.followingRemark = followingRemark;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getFansName() {
        return fansName;
    }

    public void setFansName(String fansName) {
        this.fansName = fansName;
    }

    public String getFansNickName() {
        return fansNickName;
    }

    public void setFansNickName(String fansNickName) {
        this.fansNickName = fansNickName;
    }

    public String getFansHearderUrl() {
        return fansHearderUrl;
    }

    public void setFansHearderUrl(String fansHearderUrl) {
        this.fansHearderUrl = fansHearderUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Against another FansMessage, only fansName decides the result and every other field,
     * including account and type, is ignored, so List.contains or indexOf treats two messages
     * about the same fan as one. Any other argument falls back to BaseMessage's equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof FansMessage) {
            FansMessage p = (FansMessage) o;
            return TextUtils.equals(p.getFansName(), getFansName());
        }
        return super.equals(o);
    }

    @Override
    public String toString() {
        return "FansMessage{" +
                "account='" + account + '\'' +
                ", fansName='" + fansName + '\'' +
                ", fansNickName='" + fansNickName + '\'' +
                ", fansHearderUrl='" + fansHearderUrl + '\'' +
                ", url='" + url + '\'' +
                ", type=" + type +
                ", followingRemark='" + followingRemark + '\'' +
                ", createTime=" + createTime +
                '}';
    }
}
