/*
 * Serializable aggregate that groups an account string and a platform int with three nested
 * objects: CompanyBaseinfo510, CompanyFileInfo510 and CompanyUser510, plus EnterpriseOtherData.
 * Each field has a getter and a setter. The nested objects start null and are stored by reference,
 * so changes made through a returned object show up in this aggregate too.
 */
package com.brimetro.musicbee.zhongjin.bean;

import java.io.Serializable;

/**
 * Java serialization of this object also writes every non-null nested object, so each nested type
 * has to be Serializable or writing fails with NotSerializableException.
 */
public class CompanyBean510 implements Serializable {
 
    /**
     * These fields have package access, so classes in this package can read or write them directly
     * without the accessors.
     */
    String account;
    CompanyBaseinfo510 companyBaseinfo;
    CompanyFileInfo510 companyFileInfo;
    CompanyUser510 companyUser;
    EnterpriseOtherData enterpriseOtherData;
    int platform;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public CompanyBaseinfo510 getCompanyBaseinfo() {
        return companyBaseinfo;
    }

    public void setCompanyBaseinfo(CompanyBaseinfo510 companyBaseinfo) {
        this.companyBaseinfo = companyBaseinfo;
    }

    public CompanyFileInfo510 getCompanyFileInfo() {
        return companyFileInfo;
    }

    public void setCompanyFileInfo(CompanyFileInfo510 companyFileInfo) {
        this.companyFileInfo = companyFileInfo;
    }

    public CompanyUser510 getCompanyUser() {
        return companyUser;
    }

    public void setCompanyUser(CompanyUser510 companyUser) {
        this.companyUser = companyUser;
    }
 
    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public EnterpriseOtherData getEnterpriseOtherData() {
        return enterpriseOtherData;
    }

    public void setEnterpriseOtherData(EnterpriseOtherData enterpriseOtherData) {
        this.enterpriseOtherData = enterpriseOtherData;
    }
}
