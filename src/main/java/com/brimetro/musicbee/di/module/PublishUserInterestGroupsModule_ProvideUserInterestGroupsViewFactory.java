/*
 * Factory that exposes the view held by PublishUserInterestGroupsModule. get() and the static
 * proxy both call provideUserInterestGroupsView and reject a null, so a module built with a null
 * view fails when the view is first requested.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.UserInterestGroupsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PublishUserInterestGroupsModule_ProvideUserInterestGroupsViewFactory
    implements Factory<UserInterestGroupsContract.View> {
  private final PublishUserInterestGroupsModule module;

  public PublishUserInterestGroupsModule_ProvideUserInterestGroupsViewFactory(PublishUserInterestGroupsModule module) {
    this.module = module;
  }

  @Override
  public UserInterestGroupsContract.View get() {
    return Preconditions.checkNotNull(
        module.provideUserInterestGroupsView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create() wraps the given module without any checks, so a null module only fails once get()
   * runs.
   */
  public static PublishUserInterestGroupsModule_ProvideUserInterestGroupsViewFactory create(
      PublishUserInterestGroupsModule module) {
    return new PublishUserInterestGroupsModule_ProvideUserInterestGroupsViewFactory(module);
  }

  public static UserInterestGroupsContract.View proxyProvideUserInterestGroupsView(
      PublishUserInterestGroupsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideUserInterestGroupsView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
