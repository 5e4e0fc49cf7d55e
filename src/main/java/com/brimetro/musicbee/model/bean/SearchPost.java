package com.brimetro.musicbee.model.bean;

import java.util.List;

/**
 * A page of posts found by a search or listed for a contest tag.
 */
public class SearchPost {
    private List<DiscoverHotspot> list;

    public List<DiscoverHotspot> getList() {
        return list;
    }
}
