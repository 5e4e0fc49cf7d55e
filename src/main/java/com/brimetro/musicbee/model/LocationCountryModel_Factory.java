/*
 * Supplies LocationCountryModel instances to Dagger. The constructor stores the three providers,
 * and get() reads each one to build a brand-new model on every call. The static create method is
 * how the providers are wired in. Nothing is cached between calls.
 */
package com.brimetro.musicbee.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationCountryModel_Factory implements Factory<LocationCountryModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public LocationCountryModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocationCountryModel get() {
    // The providers are queried in constructor order on every call, so each result is a distinct
    // model.
    return new LocationCountryModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static LocationCountryModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new LocationCountryModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
