/*
 * Dagger Factory for HomeFollowContract.View. Every get returns the view stored in
 * HomeFollowModule and throws NullPointerException if that view is null. create and the static
 * proxy reach the same result without the constructor or a factory instance.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.HomeFollowContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeFollowModule_ProvideHomeFollowViewFactory
    implements Factory<HomeFollowContract.View> {
  private final HomeFollowModule module;

  public HomeFollowModule_ProvideHomeFollowViewFactory(HomeFollowModule module) {
    this.module = module;
  }

  @Override
  public HomeFollowContract.View get() {
    // Fails here if the module was built with a null view.
    return Preconditions.checkNotNull(
        module.provideHomeFollowView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomeFollowModule_ProvideHomeFollowViewFactory create(HomeFollowModule module) {
    return new HomeFollowModule_ProvideHomeFollowViewFactory(module);
  }

  /**
   * Same checked call as get, on a module the caller supplies.
   */
  public static HomeFollowContract.View proxyProvideHomeFollowView(HomeFollowModule instance) {
    return Preconditions.checkNotNull(
        instance.provideHomeFollowView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
