/*
 * Creates LocationProvincePresenter instances for Dagger from a stored model provider and a stored
 * view provider.
 */
package com.brimetro.musicbee.presenter;

import com.brimetro.musicbee.contract.LocationProvinceContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationProvincePresenter_Factory implements Factory<LocationProvincePresenter> {
  private final Provider<LocationProvinceContract.Model> modelProvider;

  private final Provider<LocationProvinceContract.View> rootViewProvider;

  public LocationProvincePresenter_Factory(
      Provider<LocationProvinceContract.Model> modelProvider,
      Provider<LocationProvinceContract.View> rootViewProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public LocationProvincePresenter get() {
    // Every call fetches the model and then the view from their providers, matching the
    // constructor's order, and returns a new presenter. No instance is kept here.
    return new LocationProvincePresenter(modelProvider.get(), rootViewProvider.get());
  }

  /**
   * Static factory method that wraps the two providers, the same as calling the constructor
   * directly.
   */
  public static LocationProvincePresenter_Factory create(
      Provider<LocationProvinceContract.Model> modelProvider,
      Provider<LocationProvinceContract.View> rootViewProvider) {
    return new LocationProvincePresenter_Factory(modelProvider, rootViewProvider);
  }
}
