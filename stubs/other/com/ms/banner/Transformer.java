// Stand-in for com.ms.banner (vendor banner, not served): the page-turn effects a Banner can use.
package com.ms.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public final class Transformer {

    private Transformer() {
    }

    /** Plain slide. */
    public static final ViewPager.PageTransformer Default = null;

    /** Pages turn about their bottom edge. */
    public static final ViewPager.PageTransformer RotateDown = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
            page.setPivotX(page.getWidth() * 0.5f);
            page.setPivotY(page.getHeight());
            page.setRotation(-15f * position);
        }
    };

    /** The incoming page grows from the right. */
    public static final ViewPager.PageTransformer ScaleRight = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
            float scale = position < 0 ? 1f + position * 0.15f : 1f - position * 0.15f;
            scale = Math.max(0.85f, scale);
            page.setPivotX(position < 0 ? page.getWidth() : 0);
            page.setPivotY(page.getHeight() * 0.5f);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    };
}
