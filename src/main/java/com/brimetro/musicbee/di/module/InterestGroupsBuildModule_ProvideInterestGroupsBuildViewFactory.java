/*
 * Factory that returns the view InterestGroupsBuildModule was constructed with. get() asks the
 * module on each call and throws NullPointerException with the quoted message if that view is
 * null.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.InterestGroupsBuildContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InterestGroupsBuildModule_ProvideInterestGroupsBuildViewFactory
    implements Factory<InterestGroupsBuildContract.View> {
  private final InterestGroupsBuildModule module;

  public InterestGroupsBuildModule_ProvideInterestGroupsBuildViewFactory(InterestGroupsBuildModule module) {
    this.module = module;
  }

  @Override
  public InterestGroupsBuildContract.View get() {
    // No provider is needed because the module simply returns its stored view field. The result is
    // therefore the object held in that field at the time of the call.
    return Preconditions.checkNotNull(
        module.provideInterestGroupsBuildView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InterestGroupsBuildModule_ProvideInterestGroupsBuildViewFactory create(
      InterestGroupsBuildModule module) {
    return new InterestGroupsBuildModule_ProvideInterestGroupsBuildViewFactory(module);
  }

  /**
   * Static variant for callers that hold the module instead of a factory.
   */
  public static InterestGroupsBuildContract.View proxyProvideInterestGroupsBuildView(
      InterestGroupsBuildModule instance) {
    return Preconditions.checkNotNull(
        instance.provideInterestGroupsBuildView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
