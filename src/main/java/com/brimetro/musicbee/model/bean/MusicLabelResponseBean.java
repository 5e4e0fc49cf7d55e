package com.brimetro.musicbee.model.bean;

import java.util.List;

public class MusicLabelResponseBean {
    private List<UserLabe> data;
    private String dtype;
    private String orderType;

    public List<UserLabe> getData() {
        return data;
    }

    public String getDtype() {
        return dtype;
    }

    public String getOrderType() {
        return orderType;
    }
}
