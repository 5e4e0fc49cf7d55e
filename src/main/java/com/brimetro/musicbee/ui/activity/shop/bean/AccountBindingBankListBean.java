/*
 * Carries a bank code and branch name; with no setters or constructor arguments, both stay null
 * unless filled by reflection.
 */
package com.brimetro.musicbee.ui.activity.shop.bean;

public class AccountBindingBankListBean {
    private String bankCode;
    private String branchName;

    public String getBankCode() {
        return bankCode;
    }

    public String getBranchName() {
        return branchName;
    }
}
