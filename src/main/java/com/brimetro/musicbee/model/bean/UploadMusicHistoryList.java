/*
 * One entry of an upload history: its own id, the id of a related post, a title and a type, all
 * read-only here.
 */
package com.brimetro.musicbee.model.bean;

public class UploadMusicHistoryList {
    private int id;
    private int post_id;
    private String title;
    private String type;

    public int getId() {
        return id;
    }

    public int getPost_id() {
        return post_id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
