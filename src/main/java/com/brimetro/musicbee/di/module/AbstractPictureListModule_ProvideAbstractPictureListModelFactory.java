/*
 * Dagger Factory for AbstractPictureListContract.Model. get asks modelProvider for a concrete
 * model, passes it through the module's provide method and checks the result is not null. create
 * builds the factory for wiring into a component. The static proxy performs the same null-checked
 * provide call when the caller already holds the module and a model instance.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.AbstractPictureListContract;
import com.brimetro.musicbee.model.AbstractPictureListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AbstractPictureListModule_ProvideAbstractPictureListModelFactory
    implements Factory<AbstractPictureListContract.Model> {
  private final AbstractPictureListModule module;

  /**
   * Supplies the concrete model that each get hands to the module.
   */
  private final Provider<AbstractPictureListModel> modelProvider;

  public AbstractPictureListModule_ProvideAbstractPictureListModelFactory(
      AbstractPictureListModule module, Provider<AbstractPictureListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public AbstractPictureListContract.Model get() {
    // modelProvider.get runs on every call, and a null result throws NullPointerException carrying
    // this message rather than leaking into an injected field.
    return Preconditions.checkNotNull(
        module.provideAbstractPictureListModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; exists so callers can wire the factory without naming the
   * constructor.
   */
  public static AbstractPictureListModule_ProvideAbstractPictureListModelFactory create(
      AbstractPictureListModule module, Provider<AbstractPictureListModel> modelProvider) {
    return new AbstractPictureListModule_ProvideAbstractPictureListModelFactory(module, modelProvider);
  }

  /**
   * Skips the provider and uses the given model directly, with the same null check and exception
   * as get.
   */
  public static AbstractPictureListContract.Model proxyProvideAbstractPictureListModel(
      AbstractPictureListModule instance, AbstractPictureListModel model) {
    return Preconditions.checkNotNull(
        instance.provideAbstractPictureListModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
