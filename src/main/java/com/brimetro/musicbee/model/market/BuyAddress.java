package com.brimetro.musicbee.model.market;

public class BuyAddress {
    private String area;
    private String consignee;
    private String detailAddress;
    private String id;
    private String phone;

    public String getArea() {
        return area;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }
}
