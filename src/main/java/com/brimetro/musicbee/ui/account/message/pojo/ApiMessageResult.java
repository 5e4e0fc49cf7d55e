package com.brimetro.musicbee.ui.account.message.pojo;

import java.util.List;

/**
 * A page of the message centre: the messages, and read = 1 when the page holds the new (unread)
 * messages.
 */
public class ApiMessageResult {
    private int read;
    private List<ApiMessageItem> list;

    public int getRead() {
        return read;
    }

    public List<ApiMessageItem> getList() {
        return list;
    }
}
