/*
 * Factory for the interest-group build model binding. get() obtains an InterestGroupsBuildModel
 * from its provider, passes it through InterestGroupsBuildModule.provideInterestGroupsBuildModel,
 * and rejects a null result, so each successful call yields a non-null model.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.InterestGroupsBuildContract;
import com.brimetro.musicbee.model.InterestGroupsBuildModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InterestGroupsBuildModule_ProvideInterestGroupsBuildModelFactory
    implements Factory<InterestGroupsBuildContract.Model> {
  private final InterestGroupsBuildModule module;

  private final Provider<InterestGroupsBuildModel> modelProvider;

  /**
   * Both references are kept for the factory's lifetime, and the provider is consulted again on
   * every get() call.
   */
  public InterestGroupsBuildModule_ProvideInterestGroupsBuildModelFactory(InterestGroupsBuildModule module, Provider<InterestGroupsBuildModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public InterestGroupsBuildContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideInterestGroupsBuildModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InterestGroupsBuildModule_ProvideInterestGroupsBuildModelFactory create(
      InterestGroupsBuildModule module, Provider<InterestGroupsBuildModel> modelProvider) {
    return new InterestGroupsBuildModule_ProvideInterestGroupsBuildModelFactory(module, modelProvider);
  }

  /**
   * Lets a caller that already has a model run the same binding and null check without going
   * through a Provider.
   */
  public static InterestGroupsBuildContract.Model proxyProvideInterestGroupsBuildModel(
      InterestGroupsBuildModule instance, InterestGroupsBuildModel model) {
    return Preconditions.checkNotNull(
        instance.provideInterestGroupsBuildModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
