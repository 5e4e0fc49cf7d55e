// Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler, not served): an Observer whose errors go to the
// RxErrorHandler; subclasses write onNext.
package me.jessyan.rxerrorhandler.handler;

import android.support.annotation.NonNull;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public abstract class ErrorHandleSubscriber<T> implements Observer<T> {
    private final RxErrorHandler mHandler;

    public ErrorHandleSubscriber(RxErrorHandler rxErrorHandler) {
        this.mHandler = rxErrorHandler;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(@NonNull Throwable t) {
        t.printStackTrace();
        if (mHandler != null) {
            mHandler.handleError(t);
        }
    }
}
