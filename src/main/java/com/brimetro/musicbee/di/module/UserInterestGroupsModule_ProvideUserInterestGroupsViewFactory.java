/*
 * Wraps the module's view method as a Factory; each get() returns the view the module was
 * constructed with, failing fast if it is null.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.UserInterestGroupsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInterestGroupsModule_ProvideUserInterestGroupsViewFactory implements Factory<UserInterestGroupsContract.View> {
  private final UserInterestGroupsModule module;

  public UserInterestGroupsModule_ProvideUserInterestGroupsViewFactory(
      UserInterestGroupsModule module) {
    this.module = module;
  }

  @Override
  public UserInterestGroupsContract.View get() {
    // The module returns its stored view field, so a module built with a null view makes this
    // throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideUserInterestGroupsView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserInterestGroupsModule_ProvideUserInterestGroupsViewFactory create(
      UserInterestGroupsModule module) {
    return new UserInterestGroupsModule_ProvideUserInterestGroupsViewFactory(module);
  }

  /**
   * Static form for callers that already hold the module instance, with the same null check.
   */
  public static UserInterestGroupsContract.View proxyProvideUserInterestGroupsView(
      UserInterestGroupsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideUserInterestGroupsView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
