package com.brimetro.musicbee.event;

/**
 * Posted when the comment keyboard of the follow feed opens (true) or closes (false).
 */
public class HomeFollowKeyboardEvent {
    private boolean show;

    public HomeFollowKeyboardEvent(boolean show) {
        this.show = show;
    }
}
