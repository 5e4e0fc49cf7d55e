package com.brimetro.musicbee.ui.groups.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brimetro.musicbee.ui.groups.GroupsItemType;
import com.brimetro.musicbee.utils.INonProguard;

/**
 * View type GROUPS_JOINED_TITLE_ITEM, a row with no data. It must stay distinct from the other
 * item types in this package.
 */
public class GroupsJoinedItem implements MultiItemEntity, INonProguard {
    @Override
    public int getItemType() {
        return GroupsItemType.GROUPS_JOINED_TITLE_ITEM;
    }
}
