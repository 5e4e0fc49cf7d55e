/*
 * Read-only payment data for one order: the order number and a result URL, plus app id, partner
 * id, prepay id, nonce, package, signature and a timestamp kept as text. No setters exist, so the
 * values are read exactly as they were filled.
 */
package com.brimetro.musicbee.ui.nft.bean;

public class PayBean {
    private String appid;
    private String noncestr;
    private String orderNo;
    private String packageX;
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

    public String getPackageX() {
        return packageX;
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
