/*
 * One notification: text content, creation time, id, an int messageType and a url. It has getters
 * and no setters, so values come from outside or stay null or 0.
 */
package com.brimetro.musicbee.model.bean;

public class NotifyMessage {
    private String content;
    private long createTime;
    private long messageId;
    private int messageType;
    private String url;

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getMessageId() {
        return messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getUrl() {
        return url;
    }
}
