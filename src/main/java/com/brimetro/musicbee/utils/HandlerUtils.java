package com.brimetro.musicbee.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Posts work to the main thread or to one shared background thread. Work posted to the background
 * thread runs in order, one piece at a time.
 */
public final class HandlerUtils {
    private static volatile HandlerUtils sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Handler mWorkHandler;

    private HandlerUtils() {
        HandlerThread thread = new HandlerThread("HandlerUtils-work");
        thread.start();
        mWorkHandler = new Handler(thread.getLooper());
    }

    public static HandlerUtils getInstance() {
        if (sInstance == null) {
            synchronized (HandlerUtils.class) {
                if (sInstance == null) {
                    sInstance = new HandlerUtils();
                }
            }
        }
        return sInstance;
    }

    public Handler getMainHander() {
        return mMainHandler;
    }

    public Handler getWorkHander() {
        return mWorkHandler;
    }

    public void postMain(Runnable runnable) {
        mMainHandler.post(runnable);
    }

    public void postWork(Runnable runnable) {
        mWorkHandler.post(runnable);
    }

    /** A piece of work written as execute(), posted like any Runnable. */
    public abstract static class Task implements Runnable {
        public abstract void execute();

        @Override
        public final void run() {
            execute();
        }
    }
}
