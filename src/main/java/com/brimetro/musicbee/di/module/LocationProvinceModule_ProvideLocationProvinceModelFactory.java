/*
 * Produces LocationProvinceContract.Model values for Dagger. It pulls a LocationProvinceModel from
 * the held provider and passes it through the module's provide method. Both get and the static
 * proxy pass the result through Preconditions.checkNotNull, so a null from the module becomes a
 * NullPointerException carrying the given message.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.LocationProvinceContract;
import com.brimetro.musicbee.model.LocationProvinceModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationProvinceModule_ProvideLocationProvinceModelFactory implements Factory<LocationProvinceContract.Model> {
  private final LocationProvinceModule module;

  private final Provider<LocationProvinceModel> modelProvider;

  public LocationProvinceModule_ProvideLocationProvinceModelFactory(
      LocationProvinceModule module, Provider<LocationProvinceModel> modelProvider) {  
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LocationProvinceContract.Model get() {  
    // Asks modelProvider for a value on every call; this factory keeps no cached instance of its
    // own, so any reuse depends on the provider passed in.
    return Preconditions.checkNotNull(module.provideLocationProvinceModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocationProvinceModule_ProvideLocationProvinceModelFactory create(LocationProvinceModule module, Provider<LocationProvinceModel> modelProvider) {  
    return new LocationProvinceModule_ProvideLocationProvinceModelFactory(module, modelProvider);
  }

  /**
   * Bypasses the provider and wraps a model the caller already holds, applying the same null check
   * as get.
   */
  public static LocationProvinceContract.Model proxyProvideLocationProvinceModel(LocationProvinceModule instance, LocationProvinceModel model) {  
    return Preconditions.checkNotNull(instance.provideLocationProvinceModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
