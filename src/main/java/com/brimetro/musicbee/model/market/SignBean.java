/*
 * Keeps three strings fixed by the constructor; only toString exposes them.
 */
package com.brimetro.musicbee.model.market;

public class SignBean {
    private String type;
    private String val;
    private String name;

    public SignBean(String type, String val, String name) {
        this.type = type;
        this.val = val;
        this.name = name;
    }

    /**
     * Quotes each value as given: (a,b,c) becomes {type:'a', val:'b', name:'c'}, and null prints
     * as 'null'.
     */
    @Override
    public String toString() {
        return "{" +
                "type:'" + type + '\'' +
                ", val:'" + val + '\'' +
                ", name:'" + name + '\'' +
                '}';
    }
}
