package com.brimetro.musicbee.model.bean;

public class NotifyMessage {
    private String content;
    private String createTime;
    private String messageId;
    private int messageType;
    private String url;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getUrl() {
        return url;
    }
}
