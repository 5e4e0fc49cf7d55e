/*
 * The same debounce with a 1000 ms window. Its own static flag is separate from
 * MyOnClickListener's, so the two kinds do not block each other, but all MyOnClickListener1s
 * instances share this one.
 */
package com.brimetro.musicbee.utils;

import android.view.View;

/**
 * 对OnClickListener的简单封装，给它加一个延时
 * 防止快速连续点击
 */
public abstract class MyOnClickListener1s implements View.OnClickListener {

    private static boolean enabled = true;

    private static final long DELY = 1000L;

    private static final Runnable ENABLE_AGAIN = new Runnable() {
        @Override
        public void run() {
            enabled = true;
        }
    };

    @Override
    public final void onClick(View v) {
        try {
            if (enabled) {
                enabled = false;
                v.postDelayed(ENABLE_AGAIN, DELY);
                doClick(v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void doClick(View v);
}
