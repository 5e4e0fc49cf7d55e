/*
 * Adds a group permission value to a paged member list, so one response carries both the page and
 * the caller's permission.
 */
package com.brimetro.musicbee.model.bean;

import com.brimetro.musicbee.model.api.PageInfo;

/**
 * Description: 添加 groupP到 成员列表json返回
 */
public class GroupMemberWrapper<T> extends PageInfo<T> {
    /**
     * 1-管理员，2-非管理员
     */
    private int groupPermissions;

    /**
     * 1 means administrator and 2 non-administrator, as the field note says; the value stays 0
     * when it is never set.
     */
    public int getGroupPermissions() {
        return groupPermissions;
    }

    public void setGroupPermissions(int groupPermissions) {
        this.groupPermissions = groupPermissions;
    }
}
