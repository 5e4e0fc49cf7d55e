package com.brimetro.musicbee.model.bean;

public class ProtocolState {
    private boolean state;
    private boolean video;

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public boolean isVideo() {
        return video;
    }
}
