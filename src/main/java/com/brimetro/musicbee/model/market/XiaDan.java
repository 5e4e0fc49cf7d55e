package com.brimetro.musicbee.model.market;

public class XiaDan {
    private String appid;
    private String noncestr;
    private String orderNo;
    private String package_x;
    private String partnerid;
    private String prepayid;
    private String resultUrl;
    private String sign;
    private String timestamp;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPackage_x() {
        return package_x;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getResultUrl() {
        return resultUrl;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
