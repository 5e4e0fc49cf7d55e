package com.brimetro.musicbee.ui.activity.shop.bean;

public class BindingBankPhoneCodeBean {
}
