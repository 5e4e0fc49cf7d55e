/*
 * Event carrying a single mutable flag that tells receivers whether the tab should be shown.
 */
package com.brimetro.musicbee.event;

public class CaptureEvent {
    private boolean showTab;

    public CaptureEvent(boolean showTab) {
        this.showTab = showTab;
    }

    public boolean isShowTab() {
        return showTab;
    }

    public void setShowTab(boolean showTab) {
        this.showTab = showTab;
    }
}
