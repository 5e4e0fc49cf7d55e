/*
 * Supplies RecordDetailPresenter to Dagger from six providers: model, view, error handler,
 * application, image loader and app manager. Each get() reads every provider once, in that order,
 * and passes the values to a new presenter's constructor. The factory itself holds only the
 * providers.
 */
package com.brimetro.musicbee.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.brimetro.musicbee.contract.RecordDetailContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RecordDetailPresenter_Factory implements Factory<RecordDetailPresenter> {
  /**
   * Providers are kept as given and read only inside get(), so building the factory asks none of
   * them for a value.
   */
  private final Provider<RecordDetailContract.Model> modelProvider;

  private final Provider<RecordDetailContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public RecordDetailPresenter_Factory(
      Provider<RecordDetailContract.Model> modelProvider,
      Provider<RecordDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public RecordDetailPresenter get() {
    // Arguments must follow the presenter constructor's order, in which the error handler comes
    // third, after model and view.
    return new RecordDetailPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        imageLoaderProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static form of the constructor, taking the same six providers in the same order.
   */
  public static RecordDetailPresenter_Factory create(
      Provider<RecordDetailContract.Model> modelProvider,
      Provider<RecordDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new RecordDetailPresenter_Factory(
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
