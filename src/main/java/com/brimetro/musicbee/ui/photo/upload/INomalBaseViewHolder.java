/*
 * Base for work list view holders: subclasses take the item view and implement bindView to fill it
 * from an IPhotoItem.
 */
package com.brimetro.musicbee.ui.photo.upload;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.ui.photo.IPhotoItem;

/**
 * 作品列表的通用基类
 *
 */

public abstract class INomalBaseViewHolder extends BaseViewHolder {


    public INomalBaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 把作品数据绑定到视图上
     * @param holder 通用的holder
     * @param photoItem 作品的通用类型
     */
    public abstract void bindView(BaseViewHolder holder, IPhotoItem photoItem);
}
