/*
 * A recommended tag string with an int type, both read-only.
 */
package com.brimetro.musicbee.model.bean;

public class RecommendTagInfo {
    private String tag;
    private int type;

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }
}
