/*
 * Holds the card details for a binding request; all six fields are set once in the constructor and
 * nothing here changes them afterwards.
 */
package com.brimetro.musicbee.ui.activity.shop.bean;

/**
 * Serializable, so an instance can be put whole into a Bundle or Intent extra; its fields are
 * Strings and one int.
 */
public class BindingBankBean implements java.io.Serializable {
    private String account;
    private String bankNumber;
    private String userName;
    private String identificationNumber;
    private String mobile;
    private int type;

    public BindingBankBean(String account, String bankNumber, String userName, String identificationNumber, String mobile, int type) {
        this.account = account;
        this.bankNumber = bankNumber;
        this.userName = userName;
        this.identificationNumber = identificationNumber;
        this.mobile = mobile;
        this.type = type;
    }

    public String getAccount() {
        return account;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public String getMobile() {
        return mobile;
    }
}
