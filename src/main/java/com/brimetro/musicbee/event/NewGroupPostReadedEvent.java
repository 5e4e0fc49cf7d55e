package com.brimetro.musicbee.event;

public class NewGroupPostReadedEvent {
    private String groupName;

    public String getGroupName() {
        return groupName;
    }
}
