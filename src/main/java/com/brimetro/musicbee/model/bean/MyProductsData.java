/*
 * One product entry with read-only fields: ids, title, lyric, a demo flag and two times.
 */
package com.brimetro.musicbee.model.bean;

public class MyProductsData {
    /**
     * createTime is a String while updateTime is a long, so the two times need different handling
     * when compared or formatted.
     */
    private String createTime;
    private String id;
    /**
     * isDemo is an int flag, not a boolean. This class does not fix which values mean a demo.
     */
    private int isDemo;
    private String lyric;
    private int postId;
    private String title;
    private long updateTime;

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

    public int getPostId() {
        return postId;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
