/*
 * Forwards lifecycle events to one SystemMessageJumper. The onAny pass is ignored, and on
 * ON_DESTROY it calls onDestroyEvent. When a logger is present, approveCall is asked first, so a
 * call already made can be skipped.
 */
package com.brimetro.musicbee.jump.jumpers;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class SystemMessageJumper_LifecycleAdapter implements GeneratedAdapter {
    final SystemMessageJumper mReceiver;

    SystemMessageJumper_LifecycleAdapter(SystemMessageJumper receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if(onAny) {
            return;
        }

        if(event == Lifecycle.Event.ON_DESTROY) {
            if(!hasLogger || logger.approveCall("onDestroyEvent", 1)) {
                this.mReceiver.onDestroyEvent();
            }
        }

    }
}
