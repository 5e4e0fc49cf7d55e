package com.brimetro.musicbee.model.bean;

public class MyProductsData {
    private String createTime;
    private String id;
    private int isDemo;
    private String lyric;
    private String postId;
    private String title;
    private String updateTime;

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public int getIsDemo() {
        return isDemo;
    }

    public String getLyric() {
        return lyric;
    }

    public String getPostId() {
        return postId;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
