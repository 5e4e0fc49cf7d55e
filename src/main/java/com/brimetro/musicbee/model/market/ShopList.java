package com.brimetro.musicbee.model.market;

import java.util.List;

public class ShopList {
    private int currentPage;
    private List<Shop> list;
    private int totalPage;
    private int totalRecord;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<Shop> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalRecord() {
        return totalRecord;
    }
}
