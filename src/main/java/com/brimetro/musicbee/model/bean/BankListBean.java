/*
 * Read-only bank card entry with address, card number, id and name: the same four fields
 * AddBankBean writes.
 */
package com.brimetro.musicbee.model.bean;

public class BankListBean {
    private String address;
    private String cardNo;
    private String id;
    private String name;

    public String getAddress() {
        return address;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
