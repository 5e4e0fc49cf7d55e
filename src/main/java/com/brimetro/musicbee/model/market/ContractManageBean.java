/*
 * A contract entry: title, integer status and creation time as a long, all read-only.
 */
package com.brimetro.musicbee.model.market;

public class ContractManageBean {
    private long createTime;
    private int status;
    private String title;

    public long getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }
}
