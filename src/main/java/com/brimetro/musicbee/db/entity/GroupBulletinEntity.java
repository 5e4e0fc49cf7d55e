package com.brimetro.musicbee.db.entity;

public class GroupBulletinEntity {
    private String groupName;
    private int id;
    private String lastBulletin;
    private String userAccount;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLastBulletin() {
        return lastBulletin;
    }

    public void setLastBulletin(String lastBulletin) {
        this.lastBulletin = lastBulletin;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
