/*
 * Dagger factory that builds a new UserInterestGroupsModel on every get(), asking the stored
 * provider for the repository manager at that moment rather than at construction.
 */
package com.brimetro.musicbee.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInterestGroupsModel_Factory implements Factory<UserInterestGroupsModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public UserInterestGroupsModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public UserInterestGroupsModel get() {
    return new UserInterestGroupsModel(repositoryManagerProvider.get());
  }

  /**
   * Static entry that wires the factory to its provider; it does the same as calling the
   * constructor.
   */
  public static UserInterestGroupsModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new UserInterestGroupsModel_Factory(repositoryManagerProvider);
  }
}
