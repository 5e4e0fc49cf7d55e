package com.brimetro.musicbee.model.bean;

public class WeiBoFollows {
    private String ids;
    private String next_cursor;

    public String getIds() {
        return ids;
    }

    public String getNext_cursor() {
        return next_cursor;
    }
}
