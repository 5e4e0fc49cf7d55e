package com.brimetro.musicbee.model.bean;

import java.util.List;

/**
 * One issue of the selected works: its id and number, when it came out, and its posts.
 */
public class SelectedWorksInfo {
    private int id;
    private List<DiscoverHotspot> posts;
    private long releaseTime;
    private int section;

    public int getId() {
        return id;
    }

    public List<DiscoverHotspot> getPosts() {
        return posts;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public int getSection() {
        return section;
    }
}
