/*
 * Dagger Factory for LocationCityContract.View. Every get returns the view held by the module, and
 * a null view throws NullPointerException. create and the static proxy give the same result
 * without the constructor or a factory instance.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.LocationCityContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationCityModule_ProvideLocationCityViewFactory
    implements Factory<LocationCityContract.View> {
  private final LocationCityModule module;

  public LocationCityModule_ProvideLocationCityViewFactory(LocationCityModule module) {
    this.module = module;
  }

  @Override
  public LocationCityContract.View get() {
    // Fails here if the module was built with a null view.
    return Preconditions.checkNotNull(
        module.provideLocationCityView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocationCityModule_ProvideLocationCityViewFactory create(
      LocationCityModule module) {
    return new LocationCityModule_ProvideLocationCityViewFactory(module);
  }

  /**
   * Same checked call as get, taking the module directly.
   */
  public static LocationCityContract.View proxyProvideLocationCityView(LocationCityModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLocationCityView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
