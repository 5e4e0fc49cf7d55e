/*
 * Builds TransmitListPresenter instances for dependency injection. It keeps one provider for each
 * constructor argument and asks each provider for a value every time get is called. Each call to
 * get therefore creates a new presenter, and any scoping is left to the component that uses this
 * factory.
 */
package com.brimetro.musicbee.presenter;

import com.brimetro.musicbee.contract.TransmitListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TransmitListPresenter_Factory implements Factory<TransmitListPresenter> {
    private final Provider<TransmitListContract.Model> modelProvider;
    private final Provider<TransmitListContract.View> rootViewProvider;
    private final Provider<RxErrorHandler> handlerProvider;

    public TransmitListPresenter_Factory(Provider<TransmitListContract.Model> modelProvider, Provider<TransmitListContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public TransmitListPresenter get() {
        // The arguments follow the constructor's order: model, view, error handler.
        return new TransmitListPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get());
    }

    /**
     * Static entry point that simply wraps the three providers in a new factory.
     */
    public static TransmitListPresenter_Factory create(Provider<TransmitListContract.Model> modelProvider, Provider<TransmitListContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider) {
        return new TransmitListPresenter_Factory(modelProvider, rootViewProvider, handlerProvider);
    }

}
