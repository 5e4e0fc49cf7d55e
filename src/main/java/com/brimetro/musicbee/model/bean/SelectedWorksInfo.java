package com.brimetro.musicbee.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class SelectedWorksInfo {
    private int id;
    private List<MultiItemEntity> posts;
    private long releaseTime;
    private int section;

    public int getId() {
        return id;
    }

    public List<MultiItemEntity> getPosts() {
        return posts;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public int getSection() {
        return section;
    }
}
