/*
 * A user row for a follow list: account, nickname, avatar, level, fan count and works as strings,
 * and an integer follow status.
 */
package com.brimetro.musicbee.model.market;

public class FollowListBean {
    private String account;
    /**
     * The fan count is a string, so numeric sorting or comparison must parse it first.
     */
    private String fansNumber;
    private int followStatus;
    private String headerUrl;
    private int level;
    private String nickName;
    private String works;

    public String getAccount() {
        return account;
    }

    public String getFansNumber() {
        return fansNumber;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    /**
     * The only setter, so a row's follow state can be changed in place without reloading the whole
     * list.
     */
    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public int getLevel() {
        return level;
    }

    public String getNickName() {
        return nickName;
    }

    public String getWorks() {
        return works;
    }
}
