/*
 * Pairs a DiscoverHotspot with a playing flag so receivers can follow another player's state. Both
 * values can be replaced through setters after the event is built.
 */
package com.brimetro.musicbee.event;

import com.brimetro.musicbee.model.bean.DiscoverHotspot;

/**
 * 视频同步进度
 */
public class SyncVideoTimeEvent {


    /**
     * Holds the same reference the sender passed in, so changes made to that hotspot elsewhere are
     * visible through getHotspot.
     */
    private DiscoverHotspot mHotspot;
    private boolean isPlaying;

    public SyncVideoTimeEvent(DiscoverHotspot mHotspot, boolean isPlaying) {
        this.mHotspot = mHotspot;
        this.isPlaying = isPlaying;
    }

    public DiscoverHotspot getHotspot() {
        return mHotspot;
    }

    public void setHotspot(DiscoverHotspot mHotspot) {
        this.mHotspot = mHotspot;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    @Override
    public String toString() {
        // Embeds the hotspot's own toString output, or the text null when no hotspot is set.
        return "SyncVideoTimeEvent{" +
                "mHotspot=" + mHotspot +
                ", isPlaying=" + isPlaying +
                '}';
    }
}
