/*
 * Status and type of an identity authentication plus a verify URL, all strings with getters only.
 */
package com.brimetro.musicbee.model.fdd;

public class FaDaDa {
    private String authenticationStatus;
    private String authenticationType;
    private String verifyUrl;

    public String getAuthenticationStatus() {
        return authenticationStatus;
    }

    public String getAuthenticationType() {
        return authenticationType;
    }

    public String getVerifyUrl() {
        return verifyUrl;
    }
}
