/*
 * A pair of strings, select and value, both read-only here.
 */
package com.brimetro.musicbee.model.market;

public class InfomationPackage {
    private String select;
    private String value;

    public String getSelect() {
        return select;
    }

    public String getValue() {
        return value;
    }
}
