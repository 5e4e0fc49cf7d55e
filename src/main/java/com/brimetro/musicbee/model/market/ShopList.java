package com.brimetro.musicbee.model.market;

import java.util.List;

public class ShopList {
    private int currentPage;
    private List<Shop> list;
    private String totalPage;
    private int totalRecord;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<Shop> getList() {
        return list;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public int getTotalRecord() {
        return totalRecord;
    }
}
