package com.brimetro.musicbee.ui.account.message.pojo;

import java.util.List;

/**
 * A page of the message centre: the messages, and read = 1 when the page holds the new (unread)
 * messages; minId is the cursor the next load-more starts from.
 */
public class ApiMessageResult {
    private int read;
    private List<ApiMessageItem> list;
    private long minId;

    public int getRead() {
        return read;
    }

    public List<ApiMessageItem> getList() {
        return list;
    }

    public long getMinId() {
        return minId;
    }
}
