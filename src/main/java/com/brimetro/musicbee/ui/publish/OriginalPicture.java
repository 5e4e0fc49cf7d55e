package com.brimetro.musicbee.ui.publish;

/**
 * The "original work" row of the publish screens: its title and the switch state.
 */
public class OriginalPicture implements IPublishInfo {
    private String title;
    private boolean status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public int getInfoType() {
        return PublishInfoType.TYPE_ORIGINAL_PICTURE;
    }
}
