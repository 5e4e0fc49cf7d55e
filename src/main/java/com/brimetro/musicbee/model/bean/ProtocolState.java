package com.brimetro.musicbee.model.bean;

import com.brimetro.musicbee.ui.publish.IPublishInfo;
import com.brimetro.musicbee.ui.publish.PublishInfoType;

/**
 * The platform declaration row of the publish screens: whether the user accepted it, and whether
 * the work is a video (the row then shows the video hint).
 */
public class ProtocolState implements IPublishInfo {
    private boolean state;
    private final boolean video;

    public ProtocolState(boolean video) {
        this.video = video;
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public boolean isVideo() {
        return video;
    }

    @Override
    public int getInfoType() {
        return PublishInfoType.TYPE_PROTOCOL;
    }
}
