/*
 * Wraps a list of groups as one header row for a multi-type list, reporting the GROUPS_POST_HEADER
 * view type to the adapter.
 */
package com.brimetro.musicbee.ui.groups.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.ui.groups.GroupsItemType;
import com.brimetro.musicbee.utils.INonProguard;

import java.util.ArrayList;
import java.util.List;

public class GroupsPostHeaderItem implements MultiItemEntity, INonProguard {
    private List<InterestGroups> groupList=new ArrayList<>();

    public GroupsPostHeaderItem(List<InterestGroups> groupList) {
        // Copies the entries into the item's own list, so later changes to the caller's list do
        // not show here; a null argument throws.
        this.groupList.addAll(groupList);
    }

    public List<InterestGroups> getGroupList() {
        return groupList;
    }

    /**
     * Unlike the constructor, this keeps the given list itself rather than a copy.
     */
    public void setGroupList(List<InterestGroups> groupList) {
        this.groupList = groupList;
    }

    @Override
    public int getItemType() {
        // View type GROUPS_POST_HEADER. It must not collide with the other group item types.
        return GroupsItemType.GROUPS_POST_HEADER;
    }
}
