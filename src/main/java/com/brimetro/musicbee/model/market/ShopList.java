package com.brimetro.musicbee.model.market;

import java.util.List;

public class ShopList {
    private String currentPage;
    private List<Shop> list;
    private String totalPage;
    private String totalRecord;

    public String getCurrentPage() {
        return currentPage;
    }

    public List<Shop> getList() {
        return list;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public String getTotalRecord() {
        return totalRecord;
    }
}
