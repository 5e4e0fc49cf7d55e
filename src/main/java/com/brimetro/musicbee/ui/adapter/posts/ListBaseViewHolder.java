/*
 * Base row holder for post lists. It stores the activity, source type and header count given at
 * creation, and subclasses supply bindData to fill the row from a photo item.
 */
package com.brimetro.musicbee.ui.adapter.posts;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.ui.photo.IPhotoItem;

/**
 * 文  件  名:　ListBaseViewHolder
 * 描        述:　列表基类
 */
public abstract class ListBaseViewHolder extends BaseViewHolder {

    //上下文
    protected Activity mContext;
    //类型
    protected int mSourceType;
    //头部数量
    protected int mHeaderSize;

    public ListBaseViewHolder(Activity context, int sourceType, View view, int headersize) {
        super(view);
        this.mContext = context;
        this.mSourceType = sourceType;
        // The header count is a snapshot taken when the holder is built.
        this.mHeaderSize = headersize;
    }

    public int getSourceType() {
        return mSourceType;
    }

    public abstract void bindData(IPhotoItem item);

}
