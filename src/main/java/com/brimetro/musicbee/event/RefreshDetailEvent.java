/*
 * Carries one hotspot, held by reference, set in the constructor and replaceable through
 * setDiscoverHotspot; it may be null.
 */
package com.brimetro.musicbee.event;

import com.brimetro.musicbee.model.bean.DiscoverHotspot;

public class RefreshDetailEvent {

    private DiscoverHotspot discoverHotspot;

    public RefreshDetailEvent(DiscoverHotspot discoverHotspot) {
        this.discoverHotspot = discoverHotspot;
    }

    public DiscoverHotspot getDiscoverHotspot() {
        return discoverHotspot;
    }

    public void setDiscoverHotspot(DiscoverHotspot discoverHotspot) {
        this.discoverHotspot = discoverHotspot;
    }
}
