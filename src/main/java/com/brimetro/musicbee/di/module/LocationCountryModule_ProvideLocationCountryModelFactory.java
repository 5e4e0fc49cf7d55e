/*
 * Dagger Factory for LocationCountryContract.Model. get fetches a concrete LocationCountryModel
 * from modelProvider, sends it through the module's provide method and rejects a null result.
 * create is a static wrapper around the constructor. The static proxy performs the same
 * null-checked call when the caller already holds the module and a model.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.LocationCountryContract;
import com.brimetro.musicbee.model.LocationCountryModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationCountryModule_ProvideLocationCountryModelFactory
    implements Factory<LocationCountryContract.Model> {
  private final LocationCountryModule module;

  /**
   * Queried on each get; this factory keeps no model of its own.
   */
  private final Provider<LocationCountryModel> modelProvider;

  public LocationCountryModule_ProvideLocationCountryModelFactory(
      LocationCountryModule module, Provider<LocationCountryModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LocationCountryContract.Model get() {
    // A null from the provide method throws NullPointerException with the message below instead of
    // reaching an injected field.
    return Preconditions.checkNotNull(
        module.provideLocationCountryModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocationCountryModule_ProvideLocationCountryModelFactory create(
      LocationCountryModule module, Provider<LocationCountryModel> modelProvider) {
    return new LocationCountryModule_ProvideLocationCountryModelFactory(module, modelProvider);
  }

  /**
   * Skips the provider; the null check and exception are identical to get.
   */
  public static LocationCountryContract.Model proxyProvideLocationCountryModel(
      LocationCountryModule instance, LocationCountryModel model) {
    return Preconditions.checkNotNull(
        instance.provideLocationCountryModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
