package com.brimetro.musicbee.upload.entity;

/**
 * An upload token for Qiniu: the key the file is stored under and the token that allows it.
 */
public class QiNiuToken {
    private String key;
    private String upToken;

    public String getKey() {
        return key;
    }

    public String getUpToken() {
        return upToken;
    }
}
