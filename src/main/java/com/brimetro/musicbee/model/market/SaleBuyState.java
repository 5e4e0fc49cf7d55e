package com.brimetro.musicbee.model.market;

import java.io.Serializable;

import java.util.List;

public class SaleBuyState implements Serializable {
    private List<SaleBuyStateShop> list;
    private String pendingInvoiceNum;
    private int totalPage;

    public List<SaleBuyStateShop> getList() {
        return list;
    }

    public String getPendingInvoiceNum() {
        return pendingInvoiceNum;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
