/*
 * Id and creation time shared by message entries such as ApiMessageItem; createTime is protected,
 * so subclasses may also write it.
 */
package com.brimetro.musicbee.ui.account.message.pojo;

public class BaseMessage {
    protected long createTime;
    private long id;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
