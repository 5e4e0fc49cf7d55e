package com.brimetro.musicbee.model.bean;

/**
 * A right holder named on a work: name, ID card number and role key ("write_music", "singer", ...).
 */
public class MemberInfo {
    public String idCard;
    public String name;
    public String key;

    public String getIdCard() {
        return idCard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
