/*
 * Builds a HomeFollowModel for Dagger. It keeps providers for the repository manager, Gson and
 * Application and resolves all three on each get call.
 */
package com.brimetro.musicbee.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeFollowModel_Factory implements Factory<HomeFollowModel> {
  /**
   * Providers are stored unresolved so their values are fetched only at construction time.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public HomeFollowModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public HomeFollowModel get() {
    // Each call creates a new model; this factory keeps no instance.
    return new HomeFollowModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static creation helper that wraps the three providers in a new factory.
   */
  public static HomeFollowModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new HomeFollowModel_Factory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
