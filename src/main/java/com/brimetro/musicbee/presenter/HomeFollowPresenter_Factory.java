/*
 * Dagger factory that builds a new HomeFollowPresenter on each get() from three providers: model,
 * view and the RxErrorHandler the presenter keeps for its error-handling subscribers.
 */
package com.brimetro.musicbee.presenter;

import com.brimetro.musicbee.contract.HomeFollowContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HomeFollowPresenter_Factory implements Factory<HomeFollowPresenter> {
  private final Provider<HomeFollowContract.Model> modelProvider;

  private final Provider<HomeFollowContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  public HomeFollowPresenter_Factory(
      Provider<HomeFollowContract.Model> modelProvider,
      Provider<HomeFollowContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public HomeFollowPresenter get() {
    // Each call resolves all three providers again, so the factory itself holds no presenter
    // instance.
    return new HomeFollowPresenter(
        modelProvider.get(), rootViewProvider.get(), handlerProvider.get());
  }

  public static HomeFollowPresenter_Factory create(
      Provider<HomeFollowContract.Model> modelProvider,
      Provider<HomeFollowContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new HomeFollowPresenter_Factory(modelProvider, rootViewProvider, handlerProvider);
  }
}
