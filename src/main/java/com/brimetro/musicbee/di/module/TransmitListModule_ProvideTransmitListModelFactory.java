/*
 * Produces TransmitListContract.Model for Dagger. It takes a TransmitListModel from the stored
 * provider and passes it through the module's provide method. Both get and the static proxy apply
 * Preconditions.checkNotNull, so a null result raises a NullPointerException carrying the stated
 * message.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.TransmitListContract;
import com.brimetro.musicbee.model.TransmitListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TransmitListModule_ProvideTransmitListModelFactory implements Factory<TransmitListContract.Model> {
  private final TransmitListModule module;

  private final Provider<TransmitListModel> modelProvider;

  public TransmitListModule_ProvideTransmitListModelFactory(
      TransmitListModule module, Provider<TransmitListModel> modelProvider) {  
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public TransmitListContract.Model get() {  
    // Each call asks the provider again; reuse of one model instance depends on the provider, not
    // this class.
    return Preconditions.checkNotNull(module.provideTransmitListModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TransmitListModule_ProvideTransmitListModelFactory create(TransmitListModule module, Provider<TransmitListModel> modelProvider) {  
    return new TransmitListModule_ProvideTransmitListModelFactory(module, modelProvider);
  }

  /**
   * Lets a caller with a TransmitListModel in hand get the contract-typed value directly, under
   * the same null check.
   */
  public static TransmitListContract.Model proxyProvideTransmitListModel(TransmitListModule instance, TransmitListModel model) {  
    return Preconditions.checkNotNull(instance.provideTransmitListModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
