package com.brimetro.musicbee.model.market;

public class PriceLimit {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
