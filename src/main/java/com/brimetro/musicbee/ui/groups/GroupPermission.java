package com.brimetro.musicbee.ui.groups;

public class GroupPermission {
    private String feed;
    private String groupCount;
    private int status;

    public String getFeed() {
        return feed;
    }

    public String getGroupCount() {
        return groupCount;
    }

    public int getStatus() {
        return status;
    }
}
