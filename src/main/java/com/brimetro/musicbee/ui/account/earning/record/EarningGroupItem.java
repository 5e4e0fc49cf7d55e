package com.brimetro.musicbee.ui.account.earning.record;

public class EarningGroupItem {
    private String createTime;
    private String title;

    public String getCreateTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }

    public EarningGroupItem(String title) {
        this.title = title;
    }
}
