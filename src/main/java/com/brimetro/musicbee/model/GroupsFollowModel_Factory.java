/*
 * Builds a GroupsFollowModel for Dagger by resolving the repository-manager provider on each get
 * call.
 */
package com.brimetro.musicbee.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupsFollowModel_Factory implements Factory<GroupsFollowModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public GroupsFollowModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public GroupsFollowModel get() {
    // A new model is constructed on every call; nothing is cached in this factory.
    return new GroupsFollowModel(repositoryManagerProvider.get());
  }

  /**
   * Static creation helper that forwards the provider to the constructor.
   */
  public static GroupsFollowModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new GroupsFollowModel_Factory(repositoryManagerProvider);
  }
}
