/*
 * Dagger factory for SearchLocalResultPresenter: it stores providers for the model, the view and
 * the RxErrorHandler, and each get() call asks each provider once and builds a new presenter.
 */
package com.brimetro.musicbee.presenter;

import com.brimetro.musicbee.contract.SearchLocalResultContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SearchLocalResultPresenter_Factory implements Factory<SearchLocalResultPresenter> {
  private final Provider<SearchLocalResultContract.Model> modelProvider;

  private final Provider<SearchLocalResultContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  public SearchLocalResultPresenter_Factory(Provider<SearchLocalResultContract.Model> modelProvider,
      Provider<SearchLocalResultContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public SearchLocalResultPresenter get() {
    // Argument order matches the presenter constructor: model, view, then error handler.
    return new SearchLocalResultPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get());
  }

  /**
   * Static creator for component code; the providers are stored here but not called.
   */
  public static SearchLocalResultPresenter_Factory create(
      Provider<SearchLocalResultContract.Model> modelProvider,
      Provider<SearchLocalResultContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new SearchLocalResultPresenter_Factory(modelProvider, rootViewProvider, handlerProvider);
  }
}
