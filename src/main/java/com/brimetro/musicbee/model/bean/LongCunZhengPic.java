/*
 * Holds a single data string, with a getter and no setter.
 */
package com.brimetro.musicbee.model.bean;

public class LongCunZhengPic {
    private String data;

    public String getData() {
        return data;
    }
}
