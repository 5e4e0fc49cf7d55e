/*
 * Dagger factory for AbstractPictureListPresenter: it holds one provider per constructor argument,
 * and on each get() it asks every provider for an instance and builds a new presenter, so no
 * presenter is cached here.
 */
package com.brimetro.musicbee.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.brimetro.musicbee.contract.AbstractPictureListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AbstractPictureListPresenter_Factory
    implements Factory<AbstractPictureListPresenter> {
  /**
   * Providers are stored rather than resolved, so each dependency is fetched only when get() runs,
   * once per call.
   */
  private final Provider<AbstractPictureListContract.Model> modelProvider;

  private final Provider<AbstractPictureListContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public AbstractPictureListPresenter_Factory(
      Provider<AbstractPictureListContract.Model> modelProvider,
      Provider<AbstractPictureListContract.View> rootViewProvider,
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
  public AbstractPictureListPresenter get() {
    // Arguments follow the presenter constructor's order: model, view, error handler, application,
    // image loader, app manager.
    return new AbstractPictureListPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        imageLoaderProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor; each factory it returns still builds a new presenter on
   * every get().
   */
  public static AbstractPictureListPresenter_Factory create(
      Provider<AbstractPictureListContract.Model> modelProvider,
      Provider<AbstractPictureListContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new AbstractPictureListPresenter_Factory(
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
