/*
 * A list row that carries only a title and always reports ITEM_TYPE, so a multi-type adapter can
 * place it among other items.
 */
package com.brimetro.musicbee.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CommonTipsBean implements MultiItemEntity {
    /**
     * The one value every instance returns from getItemType.
     */
    public static final int ITEM_TYPE = 81345;
    public String title;

    public CommonTipsBean(String title){
        this.title = title;
    }
    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }
}
