/*
 * Supplies LocationCityModel instances to Dagger. The three stored providers are each queried on
 * every get() call, and their values go straight into a new model. The static create method is the
 * usual way to wire the providers in. This class keeps no instance between calls.
 */
package com.brimetro.musicbee.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationCityModel_Factory implements Factory<LocationCityModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public LocationCityModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocationCityModel get() {
    // A fresh model is built on every call, with providers read in constructor order: repository
    // manager, Gson, application.
    return new LocationCityModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static LocationCityModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new LocationCityModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
