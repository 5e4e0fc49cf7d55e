package me.jingbin.bymvvm.base.action;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Posts work to the main thread. Each runnable is posted with this object as its token, so
 * removeCallbacks only removes what this object posted.
 */
public interface HandlerAction {

    Handler HANDLER = new Handler(Looper.getMainLooper());

    default boolean post(Runnable r) {
        return postDelayed(r, 0);
    }

    default boolean postDelayed(Runnable r, long delayMillis) {
        if (r == null) {
            return false;
        }
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        return HANDLER.postAtTime(r, this, SystemClock.uptimeMillis() + delayMillis);
    }

    default void removeCallbacks(Runnable r) {
        if (r != null) {
            HANDLER.removeCallbacks(r, this);
        }
    }
}
