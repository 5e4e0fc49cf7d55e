package com.brimetro.musicbee.model.bean;

import java.io.Serializable;

/**
 * A marked span of a post or comment text: an @mention of a user (TYPE_MENTION) or a #tag
 * (TYPE_TAG), given by its start and length in the text.
 */
public class Mention implements Serializable {

    public static final int TYPE_MENTION = 0;
    public static final int TYPE_TAG = 1;

    private int startIndex;
    private int length;
    private String account;
    private int type;

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
