/*
 * Supplies InterestGroupsBuildPresenter to Dagger: the factory keeps a model provider and a view
 * provider and, on each get(), builds a new presenter from one value of each.
 */
package com.brimetro.musicbee.presenter;

import com.brimetro.musicbee.contract.InterestGroupsBuildContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InterestGroupsBuildPresenter_Factory implements Factory<InterestGroupsBuildPresenter> {
  private final Provider<InterestGroupsBuildContract.Model> modelProvider;

  private final Provider<InterestGroupsBuildContract.View> rootViewProvider;

  public InterestGroupsBuildPresenter_Factory(Provider<InterestGroupsBuildContract.Model> modelProvider,
      Provider<InterestGroupsBuildContract.View> rootViewProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public InterestGroupsBuildPresenter get() {
    return new InterestGroupsBuildPresenter(modelProvider.get(), rootViewProvider.get());
  }

  /**
   * Static entry point for component code; it only wraps the two providers and requests nothing
   * from them until get() is called.
   */
  public static InterestGroupsBuildPresenter_Factory create(
      Provider<InterestGroupsBuildContract.Model> modelProvider,
      Provider<InterestGroupsBuildContract.View> rootViewProvider) {
    return new InterestGroupsBuildPresenter_Factory(modelProvider, rootViewProvider);
  }
}
