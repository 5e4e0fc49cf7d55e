package com.brimetro.musicbee.model.bean.token;

public class WeiboInfo {
    private String gender;
    private String nickName;

    public String getGender() {
        return gender;
    }

    public String getNickName() {
        return nickName;
    }
}
