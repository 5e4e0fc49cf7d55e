/*
 * Dagger Factory for the group-rank model binding. get() pulls a GroupRankModel from its provider,
 * passes it through GroupRankModule.provideModel, and fails if the result is null.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.GroupRankContract;
import com.brimetro.musicbee.model.GroupRankModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupRankModule_ProvideModelFactory
    implements Factory<GroupRankContract.Model> {
  private final GroupRankModule module;

  private final Provider<GroupRankModel> modelProvider;

  public GroupRankModule_ProvideModelFactory(GroupRankModule module, Provider<GroupRankModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public GroupRankContract.Model get() {
    // A null from provideModel throws NullPointerException with the quoted message instead of
    // reaching the injected member.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GroupRankModule_ProvideModelFactory create(
      GroupRankModule module, Provider<GroupRankModel> modelProvider) {
    return new GroupRankModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Static path that skips the providers. It calls provideModel directly with a model the caller
   * already holds and applies the same null check.
   */
  public static GroupRankContract.Model proxyProvideModel(
      GroupRankModule instance, GroupRankModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
