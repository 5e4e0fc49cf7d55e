package com.brimetro.musicbee.db.entity;

public class CacheDataBean {
    private long id;
    private String json;
    private String type;

    public long getId() {
        return id;
    }

    public String getJson() {
        return json;
    }

    public String getType() {
        return type;
    }
}
