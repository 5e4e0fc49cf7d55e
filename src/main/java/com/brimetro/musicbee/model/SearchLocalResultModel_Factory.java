/*
 * Supplies SearchLocalResultModel objects to the dependency-injection graph. It keeps a provider
 * for each of the model's three constructor arguments. Every get() pulls fresh values from them
 * and builds the model. create() is a static route to the same constructor.
 */
package com.brimetro.musicbee.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchLocalResultModel_Factory implements Factory<SearchLocalResultModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SearchLocalResultModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Returns a new SearchLocalResultModel each time, with the arguments in constructor order:
   * repository manager, Gson, Application.
   */
  @Override
  public SearchLocalResultModel get() {
    return new SearchLocalResultModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static SearchLocalResultModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new SearchLocalResultModel_Factory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
