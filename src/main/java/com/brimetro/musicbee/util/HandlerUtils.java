package com.brimetro.musicbee.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * The main-thread handler, for work that must run on the UI thread, and one worker thread for
 * work that must not (downloads); work posted to it runs one job at a time, in order.
 */
public final class HandlerUtils {

    private static final HandlerUtils INSTANCE = new HandlerUtils();

    public final Handler mainHander = new Handler(Looper.getMainLooper());

    private Handler workHandler;

    private HandlerUtils() {
    }

    public static HandlerUtils getInstance() {
        return INSTANCE;
    }

    public void postMain(Runnable runnable) {
        mainHander.post(runnable);
    }

    public synchronized void postWork(Runnable runnable) {
        if (workHandler == null) {
            HandlerThread thread = new HandlerThread("HandlerUtils-work");
            thread.start();
            workHandler = new Handler(thread.getLooper());
        }
        workHandler.post(runnable);
    }
}
