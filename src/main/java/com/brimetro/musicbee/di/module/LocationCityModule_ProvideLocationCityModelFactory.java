/*
 * Dagger Factory for LocationCityContract.Model. get obtains a concrete LocationCityModel from
 * modelProvider, passes it through the module's provide method and checks the result is not null.
 * create is a static wrapper around the constructor. The static proxy performs the same checked
 * call with a model the caller already has.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.LocationCityContract;
import com.brimetro.musicbee.model.LocationCityModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationCityModule_ProvideLocationCityModelFactory
    implements Factory<LocationCityContract.Model> {
  private final LocationCityModule module;

  /**
   * Queried on each get rather than cached in this factory.
   */
  private final Provider<LocationCityModel> modelProvider;

  public LocationCityModule_ProvideLocationCityModelFactory(
      LocationCityModule module, Provider<LocationCityModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LocationCityContract.Model get() {
    // A null from the provide method throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideLocationCityModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocationCityModule_ProvideLocationCityModelFactory create(
      LocationCityModule module, Provider<LocationCityModel> modelProvider) {
    return new LocationCityModule_ProvideLocationCityModelFactory(module, modelProvider);
  }

  /**
   * Skips the provider but keeps the same null check and exception.
   */
  public static LocationCityContract.Model proxyProvideLocationCityModel(
      LocationCityModule instance, LocationCityModel model) {
    return Preconditions.checkNotNull(
        instance.provideLocationCityModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
