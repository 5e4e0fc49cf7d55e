/*
 * Builds GroupsFollowPresenter instances for Dagger by taking one model and one view from two
 * providers on every get() call, so each call constructs a new presenter.
 */
package com.brimetro.musicbee.presenter;

import com.brimetro.musicbee.contract.GroupsFollowContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupsFollowPresenter_Factory implements Factory<GroupsFollowPresenter> {
  private final Provider<GroupsFollowContract.Model> modelProvider;

  private final Provider<GroupsFollowContract.View> rootViewProvider;

  public GroupsFollowPresenter_Factory(Provider<GroupsFollowContract.Model> modelProvider,
      Provider<GroupsFollowContract.View> rootViewProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public GroupsFollowPresenter get() {
    // Providers are asked in constructor-argument order, the model first and then the view.
    return new GroupsFollowPresenter(modelProvider.get(), rootViewProvider.get());
  }

  public static GroupsFollowPresenter_Factory create(
      Provider<GroupsFollowContract.Model> modelProvider,
      Provider<GroupsFollowContract.View> rootViewProvider) {
    return new GroupsFollowPresenter_Factory(modelProvider, rootViewProvider);
  }
}
