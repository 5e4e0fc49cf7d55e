/*
 * Supplies RecommendWBFriendsPresenter to Dagger. It keeps the model and view providers and, on
 * each get(), builds a new presenter from the values they return.
 */
package com.brimetro.musicbee.presenter;

import com.brimetro.musicbee.contract.RecommendWBContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecommendWBFriendsPresenter_Factory implements Factory<RecommendWBFriendsPresenter> {
  private final Provider<RecommendWBContract.Model> modelProvider;
  private final Provider<RecommendWBContract.View> rootViewProvider;

  public RecommendWBFriendsPresenter_Factory(
      Provider<RecommendWBContract.Model> modelProvider,
      Provider<RecommendWBContract.View> rootViewProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public RecommendWBFriendsPresenter get() {
    return new RecommendWBFriendsPresenter(modelProvider.get(), rootViewProvider.get());
  }

  /**
   * Static way to build the factory, the same as calling the constructor with the same two
   * providers.
   */
  public static RecommendWBFriendsPresenter_Factory create(
      Provider<RecommendWBContract.Model> modelProvider,
      Provider<RecommendWBContract.View> rootViewProvider) {
    return new RecommendWBFriendsPresenter_Factory(modelProvider, rootViewProvider);
  }
}
