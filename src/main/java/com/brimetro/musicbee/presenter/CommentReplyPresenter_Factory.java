/*
 * Dagger factory that creates a new CommentReplyPresenter on each get() from six providers, one
 * per constructor argument.
 */
package com.brimetro.musicbee.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.brimetro.musicbee.contract.CommentReplyContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CommentReplyPresenter_Factory implements Factory<CommentReplyPresenter> {
  /**
   * Only providers are kept; nothing is resolved until get(), and each call resolves all six
   * again.
   */
  private final Provider<CommentReplyContract.Model> modelProvider;

  private final Provider<CommentReplyContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public CommentReplyPresenter_Factory(
      Provider<CommentReplyContract.Model> modelProvider,
      Provider<CommentReplyContract.View> rootViewProvider,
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
  public CommentReplyPresenter get() {
    // The handler, application, image loader and app manager are still fetched here, even though
    // the presenter constructor keeps only the model and view.
    return new CommentReplyPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        imageLoaderProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static creator with the same arguments as the constructor; it adds no caching or scoping.
   */
  public static CommentReplyPresenter_Factory create(
      Provider<CommentReplyContract.Model> modelProvider,
      Provider<CommentReplyContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new CommentReplyPresenter_Factory(
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
