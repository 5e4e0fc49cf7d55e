/*
 * Holds three int states (identity, open and accountType) behind getters and setters. Being
 * primitives, each reads 0 until set, so a stored 0 cannot be told apart from a value that was
 * never set.
 */
package com.brimetro.musicbee.zhongjin.bean;

public class AuthenticationStateBean {

    private int identityStatus;//认证状态
    private int openStatus;//开户状态状态
    private int accountType;

    public int getIdentityStatus() {
        return identityStatus;
    }

    public void setIdentityStatus(int identityStatus) {
        this.identityStatus = identityStatus;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }
}
