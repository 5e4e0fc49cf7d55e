package com.brimetro.musicbee.widget;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

/**
 * The lists' load-more row (loading, failed, no more) on a background colour of the list's own, so
 * that it blends in with a coloured list.
 */
public class PixbeLoadMoreView extends SimpleLoadMoreView {
    private int mBgColor = Color.TRANSPARENT;

    public void setBgColor(int color) {
        mBgColor = color;
    }

    @Override
    public View createView(ViewGroup parent) {
        View view = super.createView(parent);
        view.setBackgroundColor(mBgColor);
        return view;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        holder.itemView.setBackgroundColor(mBgColor);
        super.convert(holder);
    }
}
