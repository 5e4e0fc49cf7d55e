/*
 * Wraps a list of photo items by reference, so later changes to the caller's list show through the
 * getter; the list may be null.
 */
package com.brimetro.musicbee.event;

import com.brimetro.musicbee.ui.photo.IPhotoItem;

import java.util.List;

public class HotspotDetailEvent {

    private List<IPhotoItem> hotspotList;

    public HotspotDetailEvent(List<IPhotoItem> hotspotList) {
        this.hotspotList = hotspotList;
    }

    public List<IPhotoItem> getHotspotList() {
        return hotspotList;
    }

    public void setHotspotList(List<IPhotoItem> hotspotList) {
        this.hotspotList = hotspotList;
    }
}
