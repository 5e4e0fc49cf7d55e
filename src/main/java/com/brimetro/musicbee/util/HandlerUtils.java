package com.brimetro.musicbee.util;

import android.os.Handler;
import android.os.Looper;

/**
 * The main-thread handler, for work that must run on the UI thread.
 */
public final class HandlerUtils {

    private static final HandlerUtils INSTANCE = new HandlerUtils();

    public final Handler mainHander = new Handler(Looper.getMainLooper());

    private HandlerUtils() {
    }

    public static HandlerUtils getInstance() {
        return INSTANCE;
    }

    public void postMain(Runnable runnable) {
        mainHander.post(runnable);
    }
}
