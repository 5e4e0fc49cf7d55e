package com.brimetro.musicbee.model.bean;

import android.text.TextUtils;

/**
 * A user who can be invited into a group or made one of its managers. joinGroup is 1 when the user
 * is already in the group, 0 otherwise. Two beans are the same user when their account names match.
 */
public class GroupInviteBean extends ChooseBean {
    private String name;
    private String nickname;
    private String followNikeName;
    private String headerUrl;
    private int joinGroup;

    public GroupInviteBean() {
    }

    public GroupInviteBean(int joinGroup) {
        this.joinGroup = joinGroup;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFollowNikeName() {
        return followNikeName;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public int getJoinGroup() {
        return joinGroup;
    }

    public void setJoinGroup(int joinGroup) {
        this.joinGroup = joinGroup;
    }

    @Override
    public String getShowText() {
        return TextUtils.isEmpty(nickname) ? name : nickname;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GroupInviteBean)) return false;
        return TextUtils.equals(name, ((GroupInviteBean) o).name);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
}
