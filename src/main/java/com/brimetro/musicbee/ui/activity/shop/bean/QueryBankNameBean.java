/*
 * Holds one bank name, null unless filled by reflection.
 */
package com.brimetro.musicbee.ui.activity.shop.bean;

public class QueryBankNameBean {
    private String bankName;

    public String getBankName() {
        return bankName;
    }
}
