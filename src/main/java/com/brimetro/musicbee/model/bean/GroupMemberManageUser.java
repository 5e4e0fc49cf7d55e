/*
 * Extends the user detail with the member's role in a group, which comes from the server, and a
 * client-only showAllLine flag. Members compare equal by getName.
 */
package com.brimetro.musicbee.model.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroupMemberManageUser extends UserInfoDetail {

    //memberStatus
    //1-普通用户，2-成员，3-管理员，4-创建人
    @Expose
    @SerializedName("memberStatus")
    private int memberStatus;
    /**
     * Has no JSON annotation; it is set only through setShowAllLine.
     */
    private boolean showAllLine;

    public int getMemberStatus() {
        return memberStatus;
    }

    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }

    public boolean getShowAllLine() {
        return showAllLine;
    }

    public void setShowAllLine(boolean showAllLine) {
        this.showAllLine = showAllLine;
    }

    /**
     * Identity short-circuits first; otherwise members are equal when getName values match. equals
     * is called on the other member's name, so that name must be non-null.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof GroupMemberManageUser) {
            return ((GroupMemberManageUser) obj).getName().equals(this.getName());
        } else {
            return false;
        }
    }
}
