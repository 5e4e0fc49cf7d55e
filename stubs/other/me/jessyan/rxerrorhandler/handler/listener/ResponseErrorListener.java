// Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler, not served): where RxErrorHandler reports errors.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;
import android.support.annotation.NonNull;

public interface ResponseErrorListener {
    void handleResponseError(@NonNull Context context, @NonNull Throwable t);

    ResponseErrorListener EMPTY = (context, t) -> {
    };
}
