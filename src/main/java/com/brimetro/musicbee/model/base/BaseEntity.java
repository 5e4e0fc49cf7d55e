/*
 * Holds one key string, written through setKey.
 */
package com.brimetro.musicbee.model.base;

public class BaseEntity<T> {
    private String key;

    public void setKey(String key) {
        this.key = key;
    }
}
