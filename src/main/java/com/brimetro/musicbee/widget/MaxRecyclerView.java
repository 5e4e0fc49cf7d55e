/*
 * A RecyclerView that ignores its parent's height limit when measuring, so it grows to fit all its
 * items; width is measured as given.
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class MaxRecyclerView extends RecyclerView {
    public MaxRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxRecyclerView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // 以 AT_MOST 和最大可用尺寸测量高度，使列表完整展开
        int newHeight = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, newHeight);
    }
}
