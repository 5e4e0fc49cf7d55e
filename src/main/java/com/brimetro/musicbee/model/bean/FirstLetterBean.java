/*
 * Mutable holder of one country entry: country code, a letters string, name and phone code. Each
 * field has a plain getter and setter with no checks, so any of them may be null.
 */
package com.brimetro.musicbee.model.bean;

public class FirstLetterBean {
    private String countryCode;
    private String letters;
    private String name;
    private String phoneCode;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }
}
