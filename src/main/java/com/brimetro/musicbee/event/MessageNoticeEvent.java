/*
 * Event carrying a single read flag, fixed once in the constructor.
 */
package com.brimetro.musicbee.event;

public class MessageNoticeEvent {
    private boolean isRead;

    public MessageNoticeEvent(boolean isRead) {
        this.isRead = isRead;
    }

    public boolean isRead() {
        return isRead;
    }

}
