// Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler, not served): passes every stream error to the
// app's ResponseErrorListener.
package me.jessyan.rxerrorhandler.core;

import android.content.Context;
import android.support.annotation.NonNull;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public final class RxErrorHandler {
    private final Context mContext;
    private final ResponseErrorListener mResponseErrorListener;

    public RxErrorHandler(@NonNull Context context, @NonNull ResponseErrorListener listener) {
        this.mContext = context;
        this.mResponseErrorListener = listener;
    }

    public void handleError(@NonNull Throwable throwable) {
        mResponseErrorListener.handleResponseError(mContext, throwable);
    }
}
