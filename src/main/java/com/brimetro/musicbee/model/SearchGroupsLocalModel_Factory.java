/*
 * Supplies SearchGroupsLocalModel objects. It stores providers for the repository manager, Gson
 * and Application. Each get() takes one value from each provider and passes them to the model's
 * constructor. create() is a static alternative to calling the constructor directly.
 */
package com.brimetro.musicbee.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchGroupsLocalModel_Factory implements Factory<SearchGroupsLocalModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SearchGroupsLocalModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Every call produces a new SearchGroupsLocalModel. The argument order follows the model's
   * constructor: repository manager, Gson, Application.
   */
  @Override
  public SearchGroupsLocalModel get() {
    return new SearchGroupsLocalModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static SearchGroupsLocalModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new SearchGroupsLocalModel_Factory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
