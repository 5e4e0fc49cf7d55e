/*
 * Factory for the groups-follow model binding. Each get() asks the GroupsFollowModel provider for
 * an instance, hands it to GroupsFollowModule.provideGroupsFollowModel, and returns the result
 * after a null check.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.GroupsFollowContract;
import com.brimetro.musicbee.model.GroupsFollowModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupsFollowModule_ProvideGroupsFollowModelFactory
    implements Factory<GroupsFollowContract.Model> {
  private final GroupsFollowModule module;

  private final Provider<GroupsFollowModel> modelProvider;

  public GroupsFollowModule_ProvideGroupsFollowModelFactory(GroupsFollowModule module, Provider<GroupsFollowModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public GroupsFollowContract.Model get() {
    // get() holds no instance itself. Any single-instance behaviour within the fragment scope must
    // therefore come from a wrapper around this factory.
    return Preconditions.checkNotNull(
        module.provideGroupsFollowModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GroupsFollowModule_ProvideGroupsFollowModelFactory create(
      GroupsFollowModule module, Provider<GroupsFollowModel> modelProvider) {
    return new GroupsFollowModule_ProvideGroupsFollowModelFactory(module, modelProvider);
  }

  /**
   * Performs the same provide-and-check as get(), but takes a model supplied directly instead of
   * one obtained through a Provider.
   */
  public static GroupsFollowContract.Model proxyProvideGroupsFollowModel(
      GroupsFollowModule instance, GroupsFollowModel model) {
    return Preconditions.checkNotNull(
        instance.provideGroupsFollowModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
