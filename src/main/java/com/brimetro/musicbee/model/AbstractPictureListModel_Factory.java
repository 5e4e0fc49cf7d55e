/*
 * Builds an AbstractPictureListModel for Dagger from three providers. Each call to get asks every
 * provider for its current value and constructs the model with them.
 */
package com.brimetro.musicbee.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AbstractPictureListModel_Factory implements Factory<AbstractPictureListModel> {
  /**
   * Providers are held rather than resolved values, so nothing is fetched until get is called.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AbstractPictureListModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AbstractPictureListModel get() {
    // This class caches nothing: every call builds a new model, and any reuse depends on how the
    // factory is wrapped.
    return new AbstractPictureListModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static creation helper that just forwards the three providers to the constructor.
   */
  public static AbstractPictureListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new AbstractPictureListModel_Factory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
