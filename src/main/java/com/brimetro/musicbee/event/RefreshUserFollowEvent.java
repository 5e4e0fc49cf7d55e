/*
 * Event payload of an account with its avatar, its nickname and a boolean status. All four values
 * are fixed by the constructor, since the class exposes only getters, with status read through
 * isStatus().
 */
package com.brimetro.musicbee.event;

public class RefreshUserFollowEvent {
    private String account;
    private String avatar;
    private String nickName;
    private boolean status;


    public RefreshUserFollowEvent(String account, String avatar, String nickName, boolean status) {
        this.account = account;
        this.avatar = avatar;
        this.nickName = nickName;
        this.status = status;
    }

    public String getAccount() {
        return account;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isStatus() {
        return status;
    }
}
