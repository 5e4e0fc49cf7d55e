/*
 * Carries one refresh flag that cannot change after creation; the static createEvent factory and
 * the public constructor build the same object.
 */
package com.brimetro.musicbee.event;

public class AlbumRefreshEvent {

    public static AlbumRefreshEvent createEvent(boolean isRefresh) {
        return new AlbumRefreshEvent(isRefresh);
    }

    private boolean mIsRefresh;

    public AlbumRefreshEvent(boolean isRefresh) {
        mIsRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return mIsRefresh;
    }

}
