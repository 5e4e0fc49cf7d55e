/*
 * Returns the ProductionLikes view kept inside the module. Each request goes through a null check
 * that fails with a NullPointerException when the module was given a null view.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.ProductionLikesContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductionLikesModule_ProvideProductionLikesViewFactory implements Factory<ProductionLikesContract.View> {
  private final ProductionLikesModule module;

  public ProductionLikesModule_ProvideProductionLikesViewFactory(ProductionLikesModule module) {  
    this.module = module;
  }

  @Override
  public ProductionLikesContract.View get() {  
    // Reads the module's view field through its provide method on every request; the module stores
    // it once, and this factory keeps no copy of its own.
    return Preconditions.checkNotNull(module.provideProductionLikesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProductionLikesModule_ProvideProductionLikesViewFactory create(ProductionLikesModule module) {  
    return new ProductionLikesModule_ProvideProductionLikesViewFactory(module);
  }

  /**
   * Same lookup and null check as get, reachable without creating a factory.
   */
  public static ProductionLikesContract.View proxyProvideProductionLikesView(ProductionLikesModule instance) {  
    return Preconditions.checkNotNull(instance.provideProductionLikesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
