/*
 * Extends the paged interest-group list with group-creation details from the same response: the
 * creation count, the creation fee and the server's create value. The two deprecated fields,
 * createGroup and groupExists, are still mapped but have no accessors here. The field notes say to
 * rely on status, which is read from the create key.
 */
package com.brimetro.musicbee.model.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brimetro.musicbee.model.api.PageInfo;

public class GroupPageInfo extends PageInfo<InterestGroups> {
    /**
     * 创建小组的总次数
     */
    @Expose
    @SerializedName("createGroupCount")
    private int createGroupCount;

    /**
     * 是否能创建小组，已废弃
     */
    @Deprecated
    @Expose
    @SerializedName("createGroup")
    private boolean canCreateGroup;

    /**
     * Mapped from the JSON key groupCreateFee; the field and accessor names differ from the key.
     */
    @Expose
    @SerializedName("groupCreateFee")
    private float createGroupPixt;

    /**
     * 服务器下发的"create"字段
     */
    @Expose
    @SerializedName("create")
    private int status;

    /**
     * 小组是否存在，以服务器下发"create"的字段为准，已废弃
     */
    @Deprecated
    @Expose
    @SerializedName("groupExists")
    private boolean groupExists;

    public int getCreateGroupCount() {
        return createGroupCount;
    }

    public void setCreateGroupCount(int createGroupCount) {
        this.createGroupCount = createGroupCount;
    }

    public float getCreateGroupPixt() {
        return createGroupPixt;
    }

    public void setCreateGroupPixt(float createGroupPixt) {
        this.createGroupPixt = createGroupPixt;
    }

    /**
     * Returns the value sent under the create key, not a key named status.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
