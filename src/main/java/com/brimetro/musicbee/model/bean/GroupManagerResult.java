package com.brimetro.musicbee.model.bean;

import java.util.List;

/**
 * A group's manage settings: the permission bits granted to its managers and the managers
 * themselves.
 */
public class GroupManagerResult {
    private int permissions;
    private List<UserInfoDetail> manages;

    public int getPermissions() {
        return permissions;
    }

    public List<UserInfoDetail> getManages() {
        return manages;
    }
}
