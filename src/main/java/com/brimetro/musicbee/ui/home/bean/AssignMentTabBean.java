/*
 * Holds an idCard and a name, readable only through getters.
 */
package com.brimetro.musicbee.ui.home.bean;

public class AssignMentTabBean {
    private String idCard;
    private String name;

    public String getIdCard() {
        return idCard;
    }

    public String getName() {
        return name;
    }
}
