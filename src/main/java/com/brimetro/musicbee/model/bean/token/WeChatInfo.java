package com.brimetro.musicbee.model.bean.token;

public class WeChatInfo {
    private String nickname;
    private int sex;

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }
}
