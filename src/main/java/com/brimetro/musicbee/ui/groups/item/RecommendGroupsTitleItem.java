package com.brimetro.musicbee.ui.groups.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brimetro.musicbee.utils.INonProguard;

public class RecommendGroupsTitleItem implements MultiItemEntity, INonProguard {
    @Override
    public int getItemType() {
        // View type 3 is a title row without data. Keep it unique among the item types here.
        return 3;
    }
}
