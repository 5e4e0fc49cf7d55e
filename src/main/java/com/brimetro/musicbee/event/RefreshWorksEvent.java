/*
 * Carries one refresh flag, read and written through getDiscoverHotspot and setDiscoverHotspot
 * even though it is a boolean.
 */
package com.brimetro.musicbee.event;

public class RefreshWorksEvent {

    private boolean refresh;

    public RefreshWorksEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean getDiscoverHotspot() {
        return refresh;
    }

    public void setDiscoverHotspot(boolean refresh) {
        this.refresh = refresh;
    }
}
