package com.brimetro.musicbee.ui.media;

import com.zhihu.matisse.internal.entity.Item;

public class VideoItem {
    private Item originItem;

    public Item getOriginItem() {
        return originItem;
    }

    public void setOriginItem(Item originItem) {
        this.originItem = originItem;
    }
}
