/*
 * Supplies PreAvatarModel objects to the dependency-injection graph. The constructor stores the
 * repository-manager, Gson and Application providers. Each get() call asks every provider for its
 * current value and passes the three results to the PreAvatarModel constructor. create() is a
 * static shortcut to the same constructor.
 */
package com.brimetro.musicbee.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreAvatarModel_Factory implements Factory<PreAvatarModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public PreAvatarModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Returns a new PreAvatarModel on every call. The arguments must stay in the order the model's
   * constructor declares: repository manager, Gson, then Application.
   */
  @Override
  public PreAvatarModel get() {
    return new PreAvatarModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static PreAvatarModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new PreAvatarModel_Factory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
