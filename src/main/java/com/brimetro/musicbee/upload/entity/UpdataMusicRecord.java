/*
 * A write-only record of an account, a platform code, a title and a type code; it has setters but
 * no getters.
 */
package com.brimetro.musicbee.upload.entity;

public class UpdataMusicRecord {
    private String account;
    private int platform;
    private String title;
    private int type;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
