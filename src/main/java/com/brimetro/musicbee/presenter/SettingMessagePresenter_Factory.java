/*
 * Supplies SettingMessagePresenter to Dagger from providers of its model, view and RxErrorHandler.
 * Each get() reads all three and builds a new presenter.
 */
package com.brimetro.musicbee.presenter;

import com.brimetro.musicbee.contract.SettingMessageContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SettingMessagePresenter_Factory implements Factory<SettingMessagePresenter> {
  private final Provider<SettingMessageContract.Model> modelProvider;

  private final Provider<SettingMessageContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  /**
   * Only stores the three providers; no value is asked for until get().
   */
  public SettingMessagePresenter_Factory(
      Provider<SettingMessageContract.Model> modelProvider,
      Provider<SettingMessageContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public SettingMessagePresenter get() {
    // Arguments follow the presenter constructor's order: model, view, then error handler.
    return new SettingMessagePresenter(
        modelProvider.get(), rootViewProvider.get(), handlerProvider.get());
  }

  /**
   * Static form of the constructor, taking the same three providers in the same order.
   */
  public static SettingMessagePresenter_Factory create(
      Provider<SettingMessageContract.Model> modelProvider,
      Provider<SettingMessageContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new SettingMessagePresenter_Factory(modelProvider, rootViewProvider, handlerProvider);
  }
}
