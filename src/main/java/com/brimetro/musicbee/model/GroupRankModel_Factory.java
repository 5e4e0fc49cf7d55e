/*
 * Dagger factory that builds a new GroupRankModel on each get() call. It asks the
 * repository-manager provider for its instance at that moment, not when the factory is created.
 */
package com.brimetro.musicbee.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupRankModel_Factory implements Factory<GroupRankModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public GroupRankModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public GroupRankModel get() {
    return new GroupRankModel(repositoryManagerProvider.get());
  }

  /**
   * Static entry that only wraps the provider; no model is built until get() runs.
   */
  public static GroupRankModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new GroupRankModel_Factory(repositoryManagerProvider);
  }
}
