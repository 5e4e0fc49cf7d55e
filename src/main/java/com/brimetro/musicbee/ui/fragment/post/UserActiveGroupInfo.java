/*
 * List item model that wraps a user's active interest groups for an adapter built on
 * MultiItemEntity.
 */
package com.brimetro.musicbee.ui.fragment.post;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.utils.INonProguard;

import java.util.List;

public class UserActiveGroupInfo implements INonProguard, MultiItemEntity {


    private List<InterestGroups> activeGroupList;

    public UserActiveGroupInfo(List<InterestGroups> activeGroupList) {
        this.activeGroupList = activeGroupList;
    }

    /**
     * Leaves the list null until setActiveGroupList is called.
     */
    public UserActiveGroupInfo() {
    }

    public List<InterestGroups> getActiveGroupList() {
        return activeGroupList;
    }

    public void setActiveGroupList(List<InterestGroups> activeGroupList) {
        this.activeGroupList = activeGroupList;
    }

    /**
     * Always returns 0, so a multi-type adapter shows this item with whatever layout it registered
     * for type 0.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
