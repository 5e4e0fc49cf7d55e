/*
 * Carries one hotspot by reference, given at construction and replaceable through the setter;
 * nothing here checks it for null.
 */
package com.brimetro.musicbee.event;

import com.brimetro.musicbee.model.bean.DiscoverHotspot;

public class RefreshCollectionEvent {

    private DiscoverHotspot discoverHotspot;

    public RefreshCollectionEvent(DiscoverHotspot discoverHotspot) {
        this.discoverHotspot = discoverHotspot;
    }

    public DiscoverHotspot getDiscoverHotspot() {
        return discoverHotspot;
    }

    public void setDiscoverHotspot(DiscoverHotspot discoverHotspot) {
        this.discoverHotspot = discoverHotspot;
    }
}
