package com.brimetro.musicbee.model.bean;

public class MemberInfo {
    public String idCard;
    public String name;
    public boolean key;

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
