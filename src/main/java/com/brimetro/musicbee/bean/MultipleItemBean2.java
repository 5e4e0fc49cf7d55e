/*
 * List entity whose item type is always 0, so every instance uses one view type.
 */
package com.brimetro.musicbee.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleItemBean2 implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 0;
    }
}
