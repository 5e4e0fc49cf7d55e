/*
 * Factory for the model binding of PublishUserInterestGroupsModule. get() takes a
 * UserInterestGroupsModel from its provider and passes it to provideUserInterestGroupsModel. It
 * returns the result only if it is non-null and otherwise throws NullPointerException.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.UserInterestGroupsContract;
import com.brimetro.musicbee.model.UserInterestGroupsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PublishUserInterestGroupsModule_ProvideUserInterestGroupsModelFactory
    implements Factory<UserInterestGroupsContract.Model> {
  private final PublishUserInterestGroupsModule module;

  private final Provider<UserInterestGroupsModel> modelProvider;

  public PublishUserInterestGroupsModule_ProvideUserInterestGroupsModelFactory(PublishUserInterestGroupsModule module, Provider<UserInterestGroupsModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * The provider is queried on each call, so repeated get() calls may yield different model
   * instances unless the provider or an outer wrapper reuses one.
   */
  @Override
  public UserInterestGroupsContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideUserInterestGroupsModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PublishUserInterestGroupsModule_ProvideUserInterestGroupsModelFactory create(
      PublishUserInterestGroupsModule module, Provider<UserInterestGroupsModel> modelProvider) {
    return new PublishUserInterestGroupsModule_ProvideUserInterestGroupsModelFactory(module, modelProvider);
  }

  /**
   * Direct form of the same binding, for callers already holding both the module and a model.
   */
  public static UserInterestGroupsContract.Model proxyProvideUserInterestGroupsModel(
      PublishUserInterestGroupsModule instance, UserInterestGroupsModel model) {
    return Preconditions.checkNotNull(
        instance.provideUserInterestGroupsModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
