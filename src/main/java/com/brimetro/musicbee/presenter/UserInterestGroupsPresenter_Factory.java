/*
 * Builds UserInterestGroupsPresenter instances for dependency injection from two providers, one
 * for the model and one for the view. Each get() asks both providers again and constructs a new
 * presenter, so no presenter is kept here. create is a static shortcut for the constructor.
 */
package com.brimetro.musicbee.presenter;

import com.brimetro.musicbee.contract.UserInterestGroupsContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInterestGroupsPresenter_Factory implements Factory<UserInterestGroupsPresenter> {
  private final Provider<UserInterestGroupsContract.Model> modelProvider;

  private final Provider<UserInterestGroupsContract.View> rootViewProvider;

  public UserInterestGroupsPresenter_Factory(
      Provider<UserInterestGroupsContract.Model> modelProvider,
      Provider<UserInterestGroupsContract.View> rootViewProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public UserInterestGroupsPresenter get() {
    return new UserInterestGroupsPresenter(modelProvider.get(), rootViewProvider.get());
  }

  public static UserInterestGroupsPresenter_Factory create(
      Provider<UserInterestGroupsContract.Model> modelProvider,
      Provider<UserInterestGroupsContract.View> rootViewProvider) {
    return new UserInterestGroupsPresenter_Factory(modelProvider, rootViewProvider);
  }
}
