package com.brimetro.musicbee.model.bean;

public class RecentVisitorList {
    private String list;

    public String getList() {
        return list;
    }
}
