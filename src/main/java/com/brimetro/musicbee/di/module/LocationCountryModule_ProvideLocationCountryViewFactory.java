/*
 * Dagger Factory for LocationCountryContract.View. Every get returns the view stored in
 * LocationCountryModule and throws NullPointerException if it is null. create wraps a module. The
 * static proxy performs the same checked call without building a factory.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.LocationCountryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationCountryModule_ProvideLocationCountryViewFactory
    implements Factory<LocationCountryContract.View> {
  private final LocationCountryModule module;

  public LocationCountryModule_ProvideLocationCountryViewFactory(LocationCountryModule module) {
    this.module = module;
  }

  @Override
  public LocationCountryContract.View get() {
    // Fails here if the module was constructed with a null view.
    return Preconditions.checkNotNull(
        module.provideLocationCountryView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocationCountryModule_ProvideLocationCountryViewFactory create(
      LocationCountryModule module) {
    return new LocationCountryModule_ProvideLocationCountryViewFactory(module);
  }

  /**
   * Same checked result as get, for callers that already hold the module.
   */
  public static LocationCountryContract.View proxyProvideLocationCountryView(
      LocationCountryModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLocationCountryView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
