/*
 * Row contract for photo lists: each item gives its view type and a cache photo URL.
 */
package com.brimetro.musicbee.ui.photo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface IPhotoItem extends MultiItemEntity {
    int getViewType();
    String getCachePhotoUrl();
}
