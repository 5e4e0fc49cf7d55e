/*
 * A bank's code and name, with getters only; nothing shown here sets them.
 */
package com.brimetro.musicbee.zhongjin.bean;

public class BankId {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
