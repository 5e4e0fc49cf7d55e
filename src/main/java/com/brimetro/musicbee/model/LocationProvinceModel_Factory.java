/*
 * Supplies LocationProvinceModel instances to Dagger. The three providers are kept in final
 * fields, and each get() call reads every one of them and returns a new model. The static create
 * method wires the providers in. This class does not cache or share instances.
 */
package com.brimetro.musicbee.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationProvinceModel_Factory implements Factory<LocationProvinceModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public LocationProvinceModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocationProvinceModel get() {
    // Called once per injection request, so each caller gets its own model built from current
    // provider values.
    return new LocationProvinceModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static LocationProvinceModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new LocationProvinceModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
