package com.brimetro.musicbee.ui.publish;

public class OriginalPicture {
    private String title;
    private boolean status;

    public String getTitle() {
        return title;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
