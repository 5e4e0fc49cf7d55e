/*
 * Builds PreAvatarPresenter instances for Dagger from one provider for the model and one for the
 * view.
 */
package com.brimetro.musicbee.presenter;

import com.brimetro.musicbee.contract.PreAvatarContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreAvatarPresenter_Factory implements Factory<PreAvatarPresenter> {
  private final Provider<PreAvatarContract.Model> modelProvider;

  private final Provider<PreAvatarContract.View> rootViewProvider;

  public PreAvatarPresenter_Factory(
      Provider<PreAvatarContract.Model> modelProvider,
      Provider<PreAvatarContract.View> rootViewProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public PreAvatarPresenter get() {
    // Each get() queries both providers again and builds a new presenter; the factory itself keeps
    // no instance.
    return new PreAvatarPresenter(modelProvider.get(), rootViewProvider.get());
  }

  /**
   * Static way to create the factory, equivalent to calling the constructor with the same two
   * providers.
   */
  public static PreAvatarPresenter_Factory create(
      Provider<PreAvatarContract.Model> modelProvider,
      Provider<PreAvatarContract.View> rootViewProvider) {
    return new PreAvatarPresenter_Factory(modelProvider, rootViewProvider);
  }
}
