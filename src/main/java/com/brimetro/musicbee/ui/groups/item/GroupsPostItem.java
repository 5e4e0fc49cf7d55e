/*
 * Wraps one InterestGroups as a list row of type GROUPS_POST_ITEM for a multi-type adapter; the
 * getter and setter read and replace that single reference.
 */
package com.brimetro.musicbee.ui.groups.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.ui.groups.GroupsItemType;
import com.brimetro.musicbee.utils.INonProguard;

/**
 * View type GROUPS_POST_ITEM holds a single group. Nothing here checks the wrapped group for null.
 */
public class GroupsPostItem implements MultiItemEntity, INonProguard {
    private InterestGroups interestGroups;
    public GroupsPostItem(InterestGroups interestGroups){
        // Stores the reference as given, so edits to the group object are visible through this
        // item.
        this.interestGroups=interestGroups;
    }

    public InterestGroups getInterestGroups() {
        return interestGroups;
    }

    public void setInterestGroups(InterestGroups interestGroups) {
        this.interestGroups = interestGroups;
    }

    @Override
    public int getItemType() {
        return GroupsItemType.GROUPS_POST_ITEM;
    }
}
