/*
 * Dagger factory for SearchGroupsLocalPresenter that holds three providers, for the model, the
 * view and the RxErrorHandler, and on every get() call builds a fresh presenter from one value of
 * each.
 */
package com.brimetro.musicbee.presenter;

import com.brimetro.musicbee.contract.SearchGroupsLocalContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SearchGroupsLocalPresenter_Factory implements Factory<SearchGroupsLocalPresenter> {
  private final Provider<SearchGroupsLocalContract.Model> modelProvider;

  private final Provider<SearchGroupsLocalContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  public SearchGroupsLocalPresenter_Factory(Provider<SearchGroupsLocalContract.Model> modelProvider,
      Provider<SearchGroupsLocalContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public SearchGroupsLocalPresenter get() {
    // Argument order must match the presenter constructor: model, view, then error handler.
    return new SearchGroupsLocalPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get());
  }

  /**
   * Static creator used by component code; it stores the providers without calling them.
   */
  public static SearchGroupsLocalPresenter_Factory create(
      Provider<SearchGroupsLocalContract.Model> modelProvider,
      Provider<SearchGroupsLocalContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new SearchGroupsLocalPresenter_Factory(modelProvider, rootViewProvider, handlerProvider);
  }
}
