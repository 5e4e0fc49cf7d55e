/*
 * Holds two Strings, contract and grounding, each read through its own getter and null if never
 * filled.
 */
package com.brimetro.musicbee.ui.activity.shop.bean;

public class UpTransactionBean {
    private String contract;
    private String grounding;

    public String getContract() {
        return contract;
    }

    public String getGrounding() {
        return grounding;
    }
}
