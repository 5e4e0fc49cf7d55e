/*
 * Passes lifecycle events to an NFTCDPlayerBgView: ON_RESUME, ON_PAUSE and ON_DESTROY each call
 * the method of the same name, and every other event is ignored.
 */
package com.brimetro.musicbee.ui.nft.weight;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class NFTCDPlayerBgView_LifecycleAdapter implements GeneratedAdapter {

    final NFTCDPlayerBgView mReceiver;

    NFTCDPlayerBgView_LifecycleAdapter(NFTCDPlayerBgView receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The receiver has no ON_ANY handler, so the pass made for any-event observers does
        // nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // When a logger is present, approveCall decides whether this method may run in this
            // dispatch, which keeps one method from being called twice for the same event.
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                mReceiver.onResume();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                mReceiver.onPause();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
            return;
        }
    }
}
