package com.brimetro.musicbee.model.market;

public class ContractManageBean {
    private String createTime;
    private int status;
    private String title;

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }
}
