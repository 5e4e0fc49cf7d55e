/*
 * Creates RecordDetailContract.Model values for Dagger. It pulls a RecordDetailModel from the
 * stored provider and runs it through the module's provide method. Both get and the static proxy
 * reject a null result with a NullPointerException carrying the message shown.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.RecordDetailContract;
import com.brimetro.musicbee.model.RecordDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecordDetailModule_ProvideRecordDetailModelFactory implements Factory<RecordDetailContract.Model> {
  private final RecordDetailModule module;

  private final Provider<RecordDetailModel> modelProvider;

  public RecordDetailModule_ProvideRecordDetailModelFactory(
      RecordDetailModule module, Provider<RecordDetailModel> modelProvider) {  
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public RecordDetailContract.Model get() {  
    // The provider is queried every time; any reuse of the same model comes from the provider or
    // scope, not from this factory.
    return Preconditions.checkNotNull(module.provideRecordDetailModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RecordDetailModule_ProvideRecordDetailModelFactory create(RecordDetailModule module, Provider<RecordDetailModel> modelProvider) {  
    return new RecordDetailModule_ProvideRecordDetailModelFactory(module, modelProvider);
  }

  /**
   * Skips the provider for a caller that already has the model, keeping the same null check.
   */
  public static RecordDetailContract.Model proxyProvideRecordDetailModel(RecordDetailModule instance, RecordDetailModel model) {  
    return Preconditions.checkNotNull(instance.provideRecordDetailModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
