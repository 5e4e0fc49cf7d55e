package com.brimetro.musicbee.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class SelectedWorksInfo {
    private String id;
    private List<MultiItemEntity> posts;
    private String releaseTime;
    private String section;

    public String getId() {
        return id;
    }

    public List<MultiItemEntity> getPosts() {
        return posts;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getSection() {
        return section;
    }
}
