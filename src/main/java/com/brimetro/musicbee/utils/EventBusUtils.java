package com.brimetro.musicbee.utils;

import android.view.View;

import org.simple.eventbus.EventBus;

public class EventBusUtils {

    /**
     * Keeps subscriber on the default EventBus only while view is attached to a window, so the bus
     * lets go of a row once it is gone. Registration is sticky, so an already-posted sticky event is
     * delivered at once; onAttached, when given, runs after each registration, for a row to catch up
     * on non-sticky events it missed while detached.
     */
    public static void registerWhileAttached(View view, Object subscriber, Runnable onAttached) {
        view.addOnAttachStateChangeListener(whileAttached(subscriber, onAttached));
    }

    /**
     * The listener registerWhileAttached adds, for a caller that adds and removes it itself (an
     * adapter, on each list it is attached to).
     */
    public static View.OnAttachStateChangeListener whileAttached(Object subscriber, Runnable onAttached) {
        return new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                EventBus.getDefault().registerSticky(subscriber);
                if (onAttached != null) {
                    onAttached.run();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventBus.getDefault().unregister(subscriber);
            }
        };
    }
}
