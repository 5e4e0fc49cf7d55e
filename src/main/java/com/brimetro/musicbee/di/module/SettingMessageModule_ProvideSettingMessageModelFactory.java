/*
 * Builds SettingMessageContract.Model values by fetching a SettingMessageModel from modelProvider
 * and handing it to the module's provide method. Both get and the static proxy route the result
 * through Preconditions.checkNotNull, so null becomes a NullPointerException with the given
 * message.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.SettingMessageContract;
import com.brimetro.musicbee.model.SettingMessageModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingMessageModule_ProvideSettingMessageModelFactory implements Factory<SettingMessageContract.Model> {
  private final SettingMessageModule module;

  private final Provider<SettingMessageModel> modelProvider;

  public SettingMessageModule_ProvideSettingMessageModelFactory(
      SettingMessageModule module, Provider<SettingMessageModel> modelProvider) {  
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SettingMessageContract.Model get() {  
    // modelProvider.get() runs on every request; the factory holds only its two constructor
    // arguments.
    return Preconditions.checkNotNull(module.provideSettingMessageModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingMessageModule_ProvideSettingMessageModelFactory create(SettingMessageModule module, Provider<SettingMessageModel> modelProvider) {  
    return new SettingMessageModule_ProvideSettingMessageModelFactory(module, modelProvider);
  }

  /**
   * Direct route for a caller already holding a SettingMessageModel, with no provider involved and
   * the same null rule.
   */
  public static SettingMessageContract.Model proxyProvideSettingMessageModel(SettingMessageModule instance, SettingMessageModel model) {  
    return Preconditions.checkNotNull(instance.provideSettingMessageModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
