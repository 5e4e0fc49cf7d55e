/*
 * Holds one message's id, int type, expiry and creation times and a Gson JsonObject payload, and
 * nests a fluent builder for filling them. Each put* call on the builder stores one value and
 * returns the same builder, so calls chain in any order. builder() then copies the collected
 * values into a fresh MessageInfo through its setters.
 */
package com.brimetro.musicbee.ui.account.message.pojo;

import com.google.gson.JsonObject;

public class MessageInfo {
    private long messageId;
    private int messageType;
    private long expireTime = 0;
    private long createTime = 0;
    private JsonObject messageInfo;

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public JsonObject getMessageInfo() {
        return messageInfo;
    }

    public void setMessageInfo(JsonObject messageInfo) {
        this.messageInfo = messageInfo;
    }

    /**
     * Values never put keep their defaults, which are 0 for the id, type and both times and null
     * for the payload. The builder can be reused, and each builder() call makes a new MessageInfo
     * from whatever values it holds at that moment.
     */
    public static class MessageInfoBuilder {
        private long messageId;
        private int messageType;
        private long expireTime = 0;
        private long createTime = 0;
        private JsonObject msgInfo;

        public MessageInfoBuilder putMessageId(long messageId){
            this.messageId = messageId;
            return this;
        }

        public MessageInfoBuilder putMsgType(int messageType) {
            this.messageType = messageType;
            return this;
        }

        public MessageInfoBuilder putExpireTime(long expireTime) {
            this.expireTime = expireTime;
            return this;
        }

        public MessageInfoBuilder putCreateTime(long createTime) {
            this.createTime = createTime;
            return this;
        }

        /**
         * The JsonObject reference is kept as given, so the built MessageInfo and the caller share
         * one object, and later edits to it show through getMessageInfo.
         */
        public MessageInfoBuilder putMsgInfo(JsonObject jsonObject) {
            this.msgInfo = jsonObject;
            return this;
        }

        public MessageInfo builder() {
            MessageInfo messageInfo = new MessageInfo();
            messageInfo.setMessageId(messageId);
            messageInfo.setMessageType(messageType);
            messageInfo.setExpireTime(expireTime);
            messageInfo.setCreateTime(createTime);
            messageInfo.setMessageInfo(msgInfo);
            return messageInfo;
        }
    }
}
