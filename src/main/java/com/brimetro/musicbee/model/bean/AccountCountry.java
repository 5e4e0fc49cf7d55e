/*
 * A country's code and name, paired with its phone code, all exposed read-only.
 */
package com.brimetro.musicbee.model.bean;

public class AccountCountry {
    private String countryCode;
    private String countryName;
    private String phoneCode;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getPhoneCode() {
        return phoneCode;
    }
}
