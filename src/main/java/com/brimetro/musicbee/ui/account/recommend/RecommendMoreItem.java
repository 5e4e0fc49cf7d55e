/*
 * Marker row; RecommendUserAdapter binds it as a user row, which draws nothing for it.
 */
package com.brimetro.musicbee.ui.account.recommend;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RecommendMoreItem implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 0;
    }
}
