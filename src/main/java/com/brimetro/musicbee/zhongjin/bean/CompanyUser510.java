/*
 * Holds nine string fields of a person's identity details, among them name, number, sex, birth,
 * address, ethnicity, issue and a validFrom to validTo span, each behind an unchecked getter and
 * setter. Because the dates are plain strings, this class enforces no date format and never checks
 * that validFrom comes before validTo.
 */
package com.brimetro.musicbee.zhongjin.bean;

public class CompanyUser510 {
    private String address;
    private String birth;
    private String ethnicity;
    private String issue;
    private String name;
    private String number;
    private String sex;
    private String validFrom;
    private String validTo;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getEthnicity() {
        return ethnicity;
    }

    public void setEthnicity(String ethnicity) {
        this.ethnicity = ethnicity;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The number is kept as text, so leading zeros and any non-digit characters are preserved
     * exactly as set.
     */
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public String getValidTo() {
        return validTo;
    }

    public void setValidTo(String validTo) {
        this.validTo = validTo;
    }
}
