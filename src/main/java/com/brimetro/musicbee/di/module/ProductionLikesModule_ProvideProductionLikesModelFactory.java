/*
 * Supplies ProductionLikesContract.Model to Dagger. It fetches a ProductionLikesModel from the
 * held provider and passes it to the module's provide method. The get method and the static proxy
 * both wrap the result in Preconditions.checkNotNull, turning a null into a NullPointerException
 * with the message given.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.ProductionLikesContract;
import com.brimetro.musicbee.model.ProductionLikesModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductionLikesModule_ProvideProductionLikesModelFactory implements Factory<ProductionLikesContract.Model> {
  private final ProductionLikesModule module;

  private final Provider<ProductionLikesModel> modelProvider;

  public ProductionLikesModule_ProvideProductionLikesModelFactory(
      ProductionLikesModule module, Provider<ProductionLikesModel> modelProvider) {  
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ProductionLikesContract.Model get() {  
    // The provider is consulted on every call; this class stores only the module and provider,
    // never a produced model.
    return Preconditions.checkNotNull(module.provideProductionLikesModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProductionLikesModule_ProvideProductionLikesModelFactory create(ProductionLikesModule module, Provider<ProductionLikesModel> modelProvider) {  
    return new ProductionLikesModule_ProvideProductionLikesModelFactory(module, modelProvider);
  }

  /**
   * Lets a caller that already owns a ProductionLikesModel obtain the contract-typed result
   * directly, without a provider, under the same null rule.
   */
  public static ProductionLikesContract.Model proxyProvideProductionLikesModel(ProductionLikesModule instance, ProductionLikesModel model) {  
    return Preconditions.checkNotNull(instance.provideProductionLikesModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
