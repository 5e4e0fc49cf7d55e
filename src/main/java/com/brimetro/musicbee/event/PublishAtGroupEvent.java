/*
 * Reports whether a publish succeeded, together with the DiscoverHotspot involved; both values are
 * set in the constructor and have no setters.
 */
package com.brimetro.musicbee.event;

import com.brimetro.musicbee.model.bean.DiscoverHotspot;

public class PublishAtGroupEvent {

    private DiscoverHotspot discoverHotspot;
    private boolean isPublishSuccess;

    public DiscoverHotspot getDiscoverHotspot() {
        return discoverHotspot;
    }

    /**
     * The success flag comes first in the parameters, even though the hotspot field is assigned
     * first.
     */
    public PublishAtGroupEvent(boolean isPublishSuccess, DiscoverHotspot discoverHotspot) {
        this.discoverHotspot = discoverHotspot;
        this.isPublishSuccess = isPublishSuccess;
    }

    public boolean isPublishSuccess() {
        return isPublishSuccess;
    }
}
