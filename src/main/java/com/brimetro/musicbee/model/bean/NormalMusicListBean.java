/*
 * A page of DiscoverHotspot posts. totalRecord is kept as a String and must be parsed before
 * numeric use.
 */
package com.brimetro.musicbee.model.bean;

import java.util.List;

public class NormalMusicListBean {
    private List<DiscoverHotspot> list;
    private String totalRecord;

    public List<DiscoverHotspot> getList() {
        return list;
    }

    public String getTotalRecord() {
        return totalRecord;
    }
}
