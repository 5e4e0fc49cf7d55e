/*
 * Carries one hotspot, stored as the passed reference and swappable later through the setter; null
 * is not rejected.
 */
package com.brimetro.musicbee.event;

import com.brimetro.musicbee.model.bean.DiscoverHotspot;

public class RefreshTransmitEvent {

    private DiscoverHotspot discoverHotspot;

    public RefreshTransmitEvent(DiscoverHotspot discoverHotspot) {
        this.discoverHotspot = discoverHotspot;
    }

    public DiscoverHotspot getDiscoverHotspot() {
        return discoverHotspot;
    }

    public void setDiscoverHotspot(DiscoverHotspot discoverHotspot) {
        this.discoverHotspot = discoverHotspot;
    }
}
