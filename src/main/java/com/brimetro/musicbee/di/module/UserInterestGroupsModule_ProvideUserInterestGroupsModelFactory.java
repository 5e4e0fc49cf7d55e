/*
 * Adapts the module's model-providing method to Dagger's Factory interface. Each get() pulls a
 * UserInterestGroupsModel from the injected provider, passes it through the module and rejects a
 * null result. The static create method builds the factory. The static proxy method gives the same
 * result for callers that already hold the module and a model.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.UserInterestGroupsContract;
import com.brimetro.musicbee.model.UserInterestGroupsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserInterestGroupsModule_ProvideUserInterestGroupsModelFactory implements Factory<UserInterestGroupsContract.Model> {
  private final UserInterestGroupsModule module;

  private final Provider<UserInterestGroupsModel> modelProvider;

  public UserInterestGroupsModule_ProvideUserInterestGroupsModelFactory(
      UserInterestGroupsModule module, Provider<UserInterestGroupsModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public UserInterestGroupsContract.Model get() {
    // The provider is asked again on every get() call, and this factory keeps no instance of its
    // own.
    return Preconditions.checkNotNull(
        module.provideUserInterestGroupsModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserInterestGroupsModule_ProvideUserInterestGroupsModelFactory create(
      UserInterestGroupsModule module, Provider<UserInterestGroupsModel> modelProvider) {
    return new UserInterestGroupsModule_ProvideUserInterestGroupsModelFactory(module, modelProvider);
  }

  /**
   * Skips the provider: the caller passes the model directly, but a null result from the module
   * still throws NullPointerException with the message below.
   */
  public static UserInterestGroupsContract.Model proxyProvideUserInterestGroupsModel(
      UserInterestGroupsModule instance, UserInterestGroupsModel model) {
    return Preconditions.checkNotNull(
        instance.provideUserInterestGroupsModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
