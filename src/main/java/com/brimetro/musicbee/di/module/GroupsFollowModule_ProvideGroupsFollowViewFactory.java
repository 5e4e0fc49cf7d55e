/*
 * Factory that returns the view stored in a GroupsFollowModule. get() calls
 * provideGroupsFollowView and throws if the module was built with a null view, so that mistake
 * surfaces at injection time.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.GroupsFollowContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroupsFollowModule_ProvideGroupsFollowViewFactory
    implements Factory<GroupsFollowContract.View> {
  private final GroupsFollowModule module;

  public GroupsFollowModule_ProvideGroupsFollowViewFactory(GroupsFollowModule module) {
    this.module = module;
  }

  @Override
  public GroupsFollowContract.View get() {
    return Preconditions.checkNotNull(
        module.provideGroupsFollowView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GroupsFollowModule_ProvideGroupsFollowViewFactory create(GroupsFollowModule module) {
    return new GroupsFollowModule_ProvideGroupsFollowViewFactory(module);
  }

  /**
   * Static variant that takes the module directly, for callers that do not hold a factory. It
   * applies the same null check.
   */
  public static GroupsFollowContract.View proxyProvideGroupsFollowView(GroupsFollowModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGroupsFollowView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
