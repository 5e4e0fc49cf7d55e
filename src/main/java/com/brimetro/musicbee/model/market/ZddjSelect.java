package com.brimetro.musicbee.model.market;

public class ZddjSelect {
    private String days;
    private String key;
    private String value;

    public String getDays() {
        return days;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
