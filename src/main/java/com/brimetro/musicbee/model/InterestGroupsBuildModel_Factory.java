/*
 * Supplies InterestGroupsBuildModel instances to Dagger. The three providers are stored at
 * construction, and each get() call pulls a value from every provider and builds a new model from
 * them. create is the static way to wire the providers in. This class applies no caching, so any
 * scoping comes from whatever wraps it.
 */
package com.brimetro.musicbee.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InterestGroupsBuildModel_Factory implements Factory<InterestGroupsBuildModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public InterestGroupsBuildModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public InterestGroupsBuildModel get() {
    // Each call returns a separate model. The providers are queried in constructor order:
    // repository manager, Gson, application.
    return new InterestGroupsBuildModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static InterestGroupsBuildModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new InterestGroupsBuildModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
