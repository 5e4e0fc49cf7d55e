/*
 * Builds PreAvatarContract.Model values by taking a PreAvatarModel from modelProvider and routing
 * it through the module's provide method. Both get and the static proxy reject a null result with
 * a NullPointerException carrying the stated message.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.PreAvatarContract;
import com.brimetro.musicbee.model.PreAvatarModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreAvatarModule_ProvidePreAvatarModelFactory implements Factory<PreAvatarContract.Model> {
  private final PreAvatarModule module;

  private final Provider<PreAvatarModel> modelProvider;

  public PreAvatarModule_ProvidePreAvatarModelFactory(
      PreAvatarModule module, Provider<PreAvatarModel> modelProvider) {  
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public PreAvatarContract.Model get() {  
    // Calls modelProvider.get() on each request, so whether the same model comes back depends on
    // the provider and scope, not on this factory.
    return Preconditions.checkNotNull(module.providePreAvatarModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PreAvatarModule_ProvidePreAvatarModelFactory create(PreAvatarModule module, Provider<PreAvatarModel> modelProvider) {  
    return new PreAvatarModule_ProvidePreAvatarModelFactory(module, modelProvider);
  }

  /**
   * Used when the model is already in hand; it skips the provider but keeps the null check.
   */
  public static PreAvatarContract.Model proxyProvidePreAvatarModel(PreAvatarModule instance, PreAvatarModel model) {  
    return Preconditions.checkNotNull(instance.providePreAvatarModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
