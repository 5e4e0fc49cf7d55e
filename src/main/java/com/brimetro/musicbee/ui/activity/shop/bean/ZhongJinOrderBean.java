/*
 * qrAuthCode and qrauthCode are separate fields differing only in case; each getter returns only
 * its own field.
 */
package com.brimetro.musicbee.ui.activity.shop.bean;

public class ZhongJinOrderBean {
    private String qrAuthCode;
    private String qrauthCode;

    public String getQrAuthCode() {
        return qrAuthCode;
    }

    public String getQrauthCode() {
        return qrauthCode;
    }
}
