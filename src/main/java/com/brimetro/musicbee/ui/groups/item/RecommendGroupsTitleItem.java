package com.brimetro.musicbee.ui.groups.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brimetro.musicbee.ui.groups.GroupsItemType;
import com.brimetro.musicbee.utils.INonProguard;

public class RecommendGroupsTitleItem implements MultiItemEntity, INonProguard {
    @Override
    public int getItemType() {
        // RECOMMEND_GROUPS_TITLE_ITEM is a title row without data. Keep it unique among the item
        // types here.
        return GroupsItemType.RECOMMEND_GROUPS_TITLE_ITEM;
    }
}
