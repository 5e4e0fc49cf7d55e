package com.brimetro.musicbee.model.bean;

public class InviteRecordInfo {
    private String createdTime;
    private boolean id;
    private boolean inviteAccount;
    private String inviteEarning;
    private String inviteHeaderUrl;
    private String inviteNickname;
    private String inviteType;

    public String getCreatedTime() {
        return createdTime;
    }

    public boolean getId() {
        return id;
    }

    public boolean getInviteAccount() {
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
