/*
 * Supplies GroupRankContract.View to Dagger by calling GroupRankModule.provideView(), either
 * through a Factory made by create() and read with get(), or through the static proxyProvideView.
 * Both paths pass the result through Preconditions.checkNotNull, so a null view throws with the
 * @Provides message.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.GroupRankContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroupRankModule_ProvideViewFactory implements Factory<GroupRankContract.View> {
  private final GroupRankModule module;

  public GroupRankModule_ProvideViewFactory(GroupRankModule module) {
    this.module = module;
  }

  @Override
  public GroupRankContract.View get() {
    // The factory keeps no copy of the view, so each get() asks the module again.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GroupRankModule_ProvideViewFactory create(GroupRankModule module) {
    return new GroupRankModule_ProvideViewFactory(module);
  }

  public static GroupRankContract.View proxyProvideView(GroupRankModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
