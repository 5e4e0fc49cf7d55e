/*
 * Passes process lifecycle events to the application: ON_STOP calls onAppBackgrounded and ON_START
 * calls onAppForegrounded, and every other event is ignored.
 */
package com.brimetro.musicbee.app;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class PhotonApplication_LifecycleAdapter implements GeneratedAdapter {
    final PhotonApplication mReceiver;

    PhotonApplication_LifecycleAdapter(PhotonApplication receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The receiver has no handler for any-event callbacks, so those calls do nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            // With a logger, a method runs only if the logger approves that method name; without a
            // logger it always runs.
            if (!hasLogger || logger.approveCall("onAppBackgrounded", 1)) {
                mReceiver.onAppBackgrounded();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onAppForegrounded", 1)) {
                mReceiver.onAppForegrounded();
            }
            return;
        }
    }
}
