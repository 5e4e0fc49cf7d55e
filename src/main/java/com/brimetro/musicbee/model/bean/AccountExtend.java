/*
 * Wraps one userDetailed string, exposed only through a getter.
 */
package com.brimetro.musicbee.model.bean;

public class AccountExtend {
    private String userDetailed;

    public String getUserDetailed() {
        return userDetailed;
    }
}
