/*
 * Login request holding account keys, phone, password, SMS code with its type, and a platform
 * number. It has setters only, so its fields can be read only through direct field access such as
 * serialization.
 */
package com.brimetro.musicbee.model.bean.token;

public class LoginToken {
    private AccountKeys keys;
    private String mobile;
    private String password;
    /**
     * An unset platform stays 0, which cannot be told apart from an explicit 0.
     */
    private int platform;
    private String smsCode;
    private String smsCodeType;

    public void setKeys(AccountKeys keys) {
        this.keys = keys;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setSmsCodeType(String smsCodeType) {
        this.smsCodeType = smsCodeType;
    }
}
