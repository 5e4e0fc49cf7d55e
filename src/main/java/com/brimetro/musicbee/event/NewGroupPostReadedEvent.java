package com.brimetro.musicbee.event;

/**
 * Posted when the new posts of a group have been seen, so the feeds drop the group's "new" mark.
 */
public class NewGroupPostReadedEvent {
    private final String groupName;

    public NewGroupPostReadedEvent(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }
}
