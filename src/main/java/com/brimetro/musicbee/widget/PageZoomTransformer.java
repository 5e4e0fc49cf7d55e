package com.brimetro.musicbee.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pager pages shrink as they move away from the centre (to 85% one page off), so the neighbours
 * peeking in at the sides look smaller than the current page.
 */
public class PageZoomTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
