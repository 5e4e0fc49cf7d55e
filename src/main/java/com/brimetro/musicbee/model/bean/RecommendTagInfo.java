package com.brimetro.musicbee.model.bean;

public class RecommendTagInfo {
    private String tag;
    private String type;

    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }
}
