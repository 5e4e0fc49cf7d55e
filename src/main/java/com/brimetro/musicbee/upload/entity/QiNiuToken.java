package com.brimetro.musicbee.upload.entity;

public class QiNiuToken {
    private String upToken;

    public String getUpToken() {
        return upToken;
    }
}
