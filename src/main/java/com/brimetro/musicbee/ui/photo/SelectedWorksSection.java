package com.brimetro.musicbee.ui.photo;

public class SelectedWorksSection {
    private String id;
    private String releaseTime;
    private String section;

    public String getId() {
        return id;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getSection() {
        return section;
    }
}
