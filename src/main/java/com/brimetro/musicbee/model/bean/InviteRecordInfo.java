/*
 * Read-only record of one invitation: when it was made, its id, and the invited account, its
 * earning, avatar link, nickname and type. There are no setters or constructor arguments, so every
 * field stays null or 0 unless filled from outside.
 */
package com.brimetro.musicbee.model.bean;

public class InviteRecordInfo {
    private long createdTime;
    private long id;
    private String inviteAccount;
    private String inviteEarning;
    private String inviteHeaderUrl;
    private String inviteNickname;
    private String inviteType;

    public long getCreatedTime() {
        return createdTime;
    }

    public long getId() {
        return id;
    }

    public String getInviteAccount() {
        return inviteAccount;
    }

    public String getInviteEarning() {
        return inviteEarning;
    }

    public String getInviteHeaderUrl() {
        return inviteHeaderUrl;
    }

    public String getInviteNickname() {
        return inviteNickname;
    }

    public String getInviteType() {
        return inviteType;
    }
}
