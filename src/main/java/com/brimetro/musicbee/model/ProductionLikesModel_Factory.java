/*
 * Supplies ProductionLikesModel objects to the dependency-injection graph. It keeps one provider
 * for each constructor argument. Every get() pulls a repository manager, a Gson and an Application
 * from those providers and builds the model from them. create() is a static way to reach the same
 * constructor.
 */
package com.brimetro.musicbee.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductionLikesModel_Factory implements Factory<ProductionLikesModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ProductionLikesModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Builds a new ProductionLikesModel each time it is called. The argument order must match
   * ProductionLikesModel's constructor: repository manager, Gson, Application.
   */
  @Override
  public ProductionLikesModel get() {
    return new ProductionLikesModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static ProductionLikesModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new ProductionLikesModel_Factory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
