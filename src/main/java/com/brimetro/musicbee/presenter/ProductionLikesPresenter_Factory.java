/*
 * Supplies ProductionLikesPresenter instances for Dagger, building each one from the current
 * values of its model and view providers.
 */
package com.brimetro.musicbee.presenter;

import com.brimetro.musicbee.contract.ProductionLikesContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductionLikesPresenter_Factory
    implements Factory<ProductionLikesPresenter> {
  private final Provider<ProductionLikesContract.Model> modelProvider;

  private final Provider<ProductionLikesContract.View> rootViewProvider;

  public ProductionLikesPresenter_Factory(
      Provider<ProductionLikesContract.Model> modelProvider,
      Provider<ProductionLikesContract.View> rootViewProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public ProductionLikesPresenter get() {
    // A new presenter is constructed on every get(), and both providers are queried each time.
    return new ProductionLikesPresenter(modelProvider.get(), rootViewProvider.get());
  }

  /**
   * Static way to create the factory, equivalent to calling the constructor with the same two
   * providers.
   */
  public static ProductionLikesPresenter_Factory create(
      Provider<ProductionLikesContract.Model> modelProvider,
      Provider<ProductionLikesContract.View> rootViewProvider) {
    return new ProductionLikesPresenter_Factory(modelProvider, rootViewProvider);
  }
}
