/*
 * Write-only holder of address, card number, id and name, filled through setters. It matches
 * BankListBean field for field.
 */
package com.brimetro.musicbee.model.bean;

public class AddBankBean {
    private String address;
    private String cardNo;
    private String id;
    private String name;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
