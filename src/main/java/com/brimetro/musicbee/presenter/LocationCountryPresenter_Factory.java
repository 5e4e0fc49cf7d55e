/*
 * Supplies LocationCountryPresenter objects for Dagger, combining a model provider and a view
 * provider that are both held for the factory's lifetime.
 */
package com.brimetro.musicbee.presenter;

import com.brimetro.musicbee.contract.LocationCountryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationCountryPresenter_Factory implements Factory<LocationCountryPresenter> {
  private final Provider<LocationCountryContract.Model> modelProvider;

  private final Provider<LocationCountryContract.View> rootViewProvider;

  public LocationCountryPresenter_Factory(Provider<LocationCountryContract.Model> modelProvider,
      Provider<LocationCountryContract.View> rootViewProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public LocationCountryPresenter get() {
    // Builds a fresh presenter on every call, with no caching here. Both providers are queried
    // each time, model before view, in constructor order.
    return new LocationCountryPresenter(modelProvider.get(), rootViewProvider.get());
  }

  /**
   * Static helper that wraps the two providers in a new factory, the same as calling the
   * constructor.
   */
  public static LocationCountryPresenter_Factory create(
      Provider<LocationCountryContract.Model> modelProvider,
      Provider<LocationCountryContract.View> rootViewProvider) {
    return new LocationCountryPresenter_Factory(modelProvider, rootViewProvider);
  }
}
