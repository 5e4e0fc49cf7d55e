package com.brimetro.musicbee.util;

import android.app.Application;
import android.os.Looper;
import android.util.Log;

/**
 * Catches the exceptions no code handles, so that they are reported to the app's handlers: those
 * thrown on the main thread go to the main handler and then to the system's crash handling, since
 * the main loop has ended; those of any other thread go to the uncaught handler instead of the
 * system's. In debug mode each is also logged with its stack trace.
 */
public final class NeverCrash {

    private static final String TAG = "NeverCrash";
    private static final NeverCrash INSTANCE = new NeverCrash();

    private boolean debugMode;
    private Thread.UncaughtExceptionHandler mainCrashHandler;
    private Thread.UncaughtExceptionHandler uncaughtCrashHandler;

    private NeverCrash() {
    }

    public static NeverCrash getInstance() {
        return INSTANCE;
    }

    public NeverCrash setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public NeverCrash setMainCrashHandler(Thread.UncaughtExceptionHandler handler) {
        mainCrashHandler = handler;
        return this;
    }

    public NeverCrash setUncaughtCrashHandler(Thread.UncaughtExceptionHandler handler) {
        uncaughtCrashHandler = handler;
        return this;
    }

    public void register(Application application) {
        final Thread.UncaughtExceptionHandler systemHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            if (debugMode) {
                Log.e(TAG, "uncaught exception in " + thread.getName(), throwable);
            }
            boolean onMainThread = thread == Looper.getMainLooper().getThread();
            Thread.UncaughtExceptionHandler handler =
                    onMainThread ? mainCrashHandler : uncaughtCrashHandler;
            if (handler != null) {
                handler.uncaughtException(thread, throwable);
            }
            if (onMainThread && systemHandler != null) {
                systemHandler.uncaughtException(thread, throwable);
            }
        });
    }
}
