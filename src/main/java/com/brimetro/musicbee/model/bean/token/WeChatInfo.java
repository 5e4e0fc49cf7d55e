package com.brimetro.musicbee.model.bean.token;

public class WeChatInfo {
    private String nickname;
    private String sex;

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }
}
