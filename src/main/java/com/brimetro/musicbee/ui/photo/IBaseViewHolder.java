/*
 * Base holder whose subclasses must bind themselves from any IPhotoItem through bindView.
 */
package com.brimetro.musicbee.ui.photo;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class IBaseViewHolder extends BaseViewHolder {

    public IBaseViewHolder(View view) {
        super(view);
    }

    public abstract void bindView(IPhotoItem item);
}
