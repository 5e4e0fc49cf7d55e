package com.brimetro.musicbee.model.bean;

public class UserRecommend {
    private boolean account;
    private String headerUrlLink;
    private String nickname;

    public boolean getAccount() {
        return account;
    }

    public String getHeaderUrlLink() {
        return headerUrlLink;
    }

    public String getNickname() {
        return nickname;
    }
}
