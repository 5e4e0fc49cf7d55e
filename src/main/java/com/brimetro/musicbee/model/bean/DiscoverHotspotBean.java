/*
 * Wraps a list of DiscoverHotspot posts that nothing here assigns, so getList may return null.
 */
package com.brimetro.musicbee.model.bean;

import java.util.ArrayList;

public class DiscoverHotspotBean {
    private ArrayList<DiscoverHotspot> list;

    public ArrayList<DiscoverHotspot> getList() {
        return list;
    }
}
