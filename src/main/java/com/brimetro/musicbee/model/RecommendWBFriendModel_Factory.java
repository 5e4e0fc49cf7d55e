/*
 * Supplies RecommendWBFriendModel objects. It keeps the repository-manager provider. On each get()
 * it builds a new model from that provider's current value. create() wraps the constructor.
 */
package com.brimetro.musicbee.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecommendWBFriendModel_Factory implements Factory<RecommendWBFriendModel> {
  private final Provider<IRepositoryManager> managerProvider;

  public RecommendWBFriendModel_Factory(Provider<IRepositoryManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public RecommendWBFriendModel get() {
    return new RecommendWBFriendModel(managerProvider.get());
  }

  public static RecommendWBFriendModel_Factory create(
      Provider<IRepositoryManager> managerProvider) {
    return new RecommendWBFriendModel_Factory(managerProvider);
  }
}
