/*
 * Groups a pay time window, ids and ktxAmount, all kept as Strings, so any date or number in them
 * must be parsed by the caller.
 */
package com.brimetro.musicbee.ui.activity.shop.bean;

public class PayType {
    private String bankPayTime;
    private String endTime;
    private String ktxAmount;
    private String payIds;
    private String startTime;

    public String getBankPayTime() {
        return bankPayTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getKtxAmount() {
        return ktxAmount;
    }

    public String getPayIds() {
        return payIds;
    }

    public String getStartTime() {
        return startTime;
    }
}
