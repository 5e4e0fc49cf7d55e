/*
 * Dagger Factory for HomeFollowContract.Model. get pulls a concrete HomeFollowModel from
 * modelProvider, passes it through the module's provide method and rejects a null result. create
 * is a static wrapper around the constructor. The static proxy performs the same checked call with
 * a model the caller already holds.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.HomeFollowContract;
import com.brimetro.musicbee.model.HomeFollowModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeFollowModule_ProvideHomeFollowModelFactory
    implements Factory<HomeFollowContract.Model> {
  private final HomeFollowModule module;

  /**
   * Queried on every get; this factory stores no model of its own.
   */
  private final Provider<HomeFollowModel> modelProvider;

  public HomeFollowModule_ProvideHomeFollowModelFactory(
      HomeFollowModule module, Provider<HomeFollowModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public HomeFollowContract.Model get() {
    // A null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideHomeFollowModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomeFollowModule_ProvideHomeFollowModelFactory create(
      HomeFollowModule module, Provider<HomeFollowModel> modelProvider) {
    return new HomeFollowModule_ProvideHomeFollowModelFactory(module, modelProvider);
  }

  /**
   * Skips the provider; the null check is the same as in get.
   */
  public static HomeFollowContract.Model proxyProvideHomeFollowModel(
      HomeFollowModule instance, HomeFollowModel model) {
    return Preconditions.checkNotNull(
        instance.provideHomeFollowModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
