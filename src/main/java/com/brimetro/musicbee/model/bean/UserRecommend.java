/*
 * A recommended user with account, nickname and avatar link, exposed only through getters, so
 * every value must be filled from outside the class.
 */
package com.brimetro.musicbee.model.bean;

public class UserRecommend {
    private String account;
    private String headerUrlLink;
    private String nickname;

    public String getAccount() {
        return account;
    }

    public String getHeaderUrlLink() {
        return headerUrlLink;
    }

    public String getNickname() {
        return nickname;
    }
}
