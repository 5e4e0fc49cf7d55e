package com.brimetro.musicbee.model.bean;

public class UploadMusicHistoryList {
    private String id;
    private String post_id;
    private String title;
    private String type;

    public String getId() {
        return id;
    }

    public String getPost_id() {
        return post_id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
