/*
 * Marker for the change-batch row; the adapter matches it by instanceof.
 */
package com.brimetro.musicbee.ui.account.recommend;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RecommendChangeItem implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 0;
    }
}
