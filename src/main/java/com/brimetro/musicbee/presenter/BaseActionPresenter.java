/*
 * Base presenter whose commonObserver helper gives subclasses one shared request pipeline: source
 * work on an IO thread, up to RETRY_TIMES retries through RetryWithDelay, caller hooks on
 * subscribe and at the end, delivery on the main thread, and disposal when the view's lifecycle
 * ends.
 */
package com.brimetro.musicbee.presenter;

import android.support.v4.app.Fragment;

import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.RxLifecycleUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class BaseActionPresenter<M extends IModel, V extends IView> extends BasePresenter<M, V> {

    private final int RETRY_TIMES = 3;
    private final int RETRY_INTERVAL = 3;
    private boolean isFragment;

    public BaseActionPresenter(M model, V rootView) {
        super(model, rootView);
        // Only a support-library Fragment counts; any other view is bound to
        // ActivityEvent.DESTROY.
        isFragment = rootView instanceof Fragment;
    }

    protected <T> void commonObserver(Observable<T> observable, Consumer<? super Disposable> onSubscribe,
                                      Action doFinally, Observer<? super T> observer) {
        LifecycleTransformer compose = isFragment ? RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW) : RxLifecycleUtils.bindUntilEvent(mRootView, ActivityEvent.DESTROY);
        // The later subscribeOn(mainThread) makes onSubscribe run on the main thread, while the
        // first subscribeOn(io) still governs the source. Because onSubscribe sits below
        // retryWhen, it fires once, not once per retry. Either hook may be null and is then
        // skipped.
        observable.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(RETRY_TIMES, RETRY_INTERVAL))
                .doOnSubscribe(disposable -> {
                    if (onSubscribe != null) {
                        onSubscribe.accept(disposable);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io()).doFinally(() -> {
            if (doFinally != null) {
                doFinally.run();
            }
        }).compose(compose)
                .subscribe(observer);
    }
}
