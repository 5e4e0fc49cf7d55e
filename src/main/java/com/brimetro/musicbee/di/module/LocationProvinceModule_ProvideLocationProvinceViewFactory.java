/*
 * Hands Dagger the view stored in a LocationProvinceModule. It checks that view for null each time
 * it is requested rather than when the module is built.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.LocationProvinceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationProvinceModule_ProvideLocationProvinceViewFactory implements Factory<LocationProvinceContract.View> {
  private final LocationProvinceModule module;

  public LocationProvinceModule_ProvideLocationProvinceViewFactory(LocationProvinceModule module) {  
    this.module = module;
  }

  @Override
  public LocationProvinceContract.View get() {  
    // If the module was constructed with a null view, this call throws a NullPointerException with
    // the message shown instead of returning.
    return Preconditions.checkNotNull(module.provideLocationProvinceView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocationProvinceModule_ProvideLocationProvinceViewFactory create(LocationProvinceModule module) {  
    return new LocationProvinceModule_ProvideLocationProvinceViewFactory(module);
  }

  /**
   * Static path to the same result for callers holding a module instance but no factory.
   */
  public static LocationProvinceContract.View proxyProvideLocationProvinceView(LocationProvinceModule instance) {  
    return Preconditions.checkNotNull(instance.provideLocationProvinceView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
