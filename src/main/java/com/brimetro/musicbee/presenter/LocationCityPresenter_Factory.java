/*
 * Builds LocationCityPresenter instances for Dagger from two providers, one supplying the model
 * and one supplying the view.
 */
package com.brimetro.musicbee.presenter;

import com.brimetro.musicbee.contract.LocationCityContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationCityPresenter_Factory implements Factory<LocationCityPresenter> {
  private final Provider<LocationCityContract.Model> modelProvider;

  private final Provider<LocationCityContract.View> rootViewProvider;

  public LocationCityPresenter_Factory(Provider<LocationCityContract.Model> modelProvider,
      Provider<LocationCityContract.View> rootViewProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public LocationCityPresenter get() {
    // Each call asks both providers again and returns a new presenter, because nothing in this
    // class caches it. The model is fetched first to match the constructor's parameter order.
    return new LocationCityPresenter(modelProvider.get(), rootViewProvider.get());
  }

  /**
   * Static shortcut that does the same as calling the constructor.
   */
  public static LocationCityPresenter_Factory create(
      Provider<LocationCityContract.Model> modelProvider,
      Provider<LocationCityContract.View> rootViewProvider) {
    return new LocationCityPresenter_Factory(modelProvider, rootViewProvider);
  }
}
