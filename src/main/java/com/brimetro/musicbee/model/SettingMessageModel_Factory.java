/*
 * Supplies SettingMessageModel objects. The constructor keeps the repository-manager, Gson and
 * Application providers. Each get() asks all three for a value and passes the results to the
 * model's constructor. create() is a static shortcut to the same constructor.
 */
package com.brimetro.musicbee.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingMessageModel_Factory implements Factory<SettingMessageModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SettingMessageModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Builds a new SettingMessageModel on every call. The argument order must match its constructor:
   * repository manager, Gson, Application.
   */
  @Override
  public SettingMessageModel get() {
    return new SettingMessageModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static SettingMessageModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new SettingMessageModel_Factory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
