/*
 * One power record: time, id, thumbnail link, post type, the power amount, a type and a url, all
 * read-only here.
 */
package com.brimetro.musicbee.model.bean;

public class PowerConsumpe {
    private long createdTime;
    private int id;
    private String photoThumbnailUrl;
    private int postsType;
    /**
     * power is text, not a number, so sums or comparisons need parsing first.
     */
    private String power;
    private int type;
    private String url;

    public long getCreatedTime() {
        return createdTime;
    }

    public int getId() {
        return id;
    }

    public String getPhotoThumbnailUrl() {
        return photoThumbnailUrl;
    }

    public int getPostsType() {
        return postsType;
    }

    public String getPower() {
        return power;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
