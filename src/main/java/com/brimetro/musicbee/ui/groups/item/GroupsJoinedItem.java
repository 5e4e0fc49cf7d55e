package com.brimetro.musicbee.ui.groups.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brimetro.musicbee.utils.INonProguard;

/**
 * View type 5, a row with no data. It must stay distinct from the other item types in this package
 * (2, 3, 4, 6).
 */
public class GroupsJoinedItem implements MultiItemEntity, INonProguard {
    @Override
    public int getItemType() {
        return 5;
    }
}
