/*
 * Carries a company's found date, name and registration number as plain strings, plus an
 * existEnterprise flag. The flag has a getter but no setter, so this class never changes it, and
 * it stays false unless something outside these methods sets the field.
 */
package com.brimetro.musicbee.zhongjin.bean;

public class CompanyBaseinfo510 {
    private String foundDate;
    private String name;
    private String registrationNumber;
    private boolean existEnterprise;

    public String getFoundDate() {
        return foundDate;
    }

    public void setFoundDate(String foundDate) {
        this.foundDate = foundDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public boolean isExistEnterprise() {
        return existEnterprise;
    }
}
