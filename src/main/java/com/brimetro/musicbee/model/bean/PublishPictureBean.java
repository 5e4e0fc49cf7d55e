package com.brimetro.musicbee.model.bean;

import com.zhihu.matisse.internal.entity.Item;

public class PublishPictureBean {
    private Item item;
    private int type;

    public Item getItem() {
        return item;
    }

    public int getType() {
        return type;
    }
}
