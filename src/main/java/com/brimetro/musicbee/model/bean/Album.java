package com.brimetro.musicbee.model.bean;

import java.io.Serializable;

public class Album implements Serializable {
    private String cachePhotoUrl;
    private String coverurl;
    private String introduce;
    private String name;

    public String getCachePhotoUrl() {
        return cachePhotoUrl;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getName() {
        return name;
    }
}
