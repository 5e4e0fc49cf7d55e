/*
 * Pairs an account name with its remakeName; both are fixed at construction and neither is checked
 * for null.
 */
package com.brimetro.musicbee.event;

public class RemakeNameEvent {

    private String accountName;
    private String remakeName;

    public RemakeNameEvent(String accountName,String remakeName) {
        this.remakeName = remakeName;
        this.accountName = accountName;
    }

    public String getRemakeName() {
        return remakeName;
    }

    public String getAccountName() {
        return accountName;
    }
}
