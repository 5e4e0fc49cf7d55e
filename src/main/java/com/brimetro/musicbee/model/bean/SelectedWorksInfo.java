package com.brimetro.musicbee.model.bean;

public class SelectedWorksInfo {
    private String id;
    private String posts;
    private String releaseTime;
    private String section;

    public String getId() {
        return id;
    }

    public String getPosts() {
        return posts;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getSection() {
        return section;
    }
}
