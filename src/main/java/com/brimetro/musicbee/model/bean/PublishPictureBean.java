package com.brimetro.musicbee.model.bean;

import com.zhihu.matisse.internal.entity.Item;

/**
 * A tile of a picture grid: a picked picture (type 0) or the add tile (type 1, with an empty
 * item).
 */
public class PublishPictureBean {
    private Item item;
    private int type;

    public PublishPictureBean(Item item, int type) {
        this.item = item;
        this.type = type;
    }

    public Item getItem() {
        return item;
    }

    public int getType() {
        return type;
    }
}
