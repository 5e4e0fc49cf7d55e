package com.brimetro.musicbee.ui.activity.shop.bean;

/**
 * The SMS code that confirms a bank card binding, with the card and phone it was sent for.
 */
public class BindingBankPhoneCodeBean {
    private String account;
    private String bankNumber;
    private String mobile;
    private String phoneCode;

    public BindingBankPhoneCodeBean(String account, String bankNumber, String mobile, String phoneCode) {
        this.account = account;
        this.bankNumber = bankNumber;
        this.mobile = mobile;
        this.phoneCode = phoneCode;
    }
}
