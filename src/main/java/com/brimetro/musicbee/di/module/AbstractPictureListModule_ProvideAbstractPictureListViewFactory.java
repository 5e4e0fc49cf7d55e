/*
 * Dagger Factory for AbstractPictureListContract.View. Every get returns the view instance held by
 * the module. A null view throws NullPointerException with the message below. create wraps a
 * module. The static proxy performs the same checked call on a given module without building a
 * factory.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.AbstractPictureListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AbstractPictureListModule_ProvideAbstractPictureListViewFactory
    implements Factory<AbstractPictureListContract.View> {
  private final AbstractPictureListModule module;

  public AbstractPictureListModule_ProvideAbstractPictureListViewFactory(AbstractPictureListModule module) {
    this.module = module;
  }

  @Override
  public AbstractPictureListContract.View get() {
    // Throws NullPointerException here if the module was constructed with a null view.
    return Preconditions.checkNotNull(
        module.provideAbstractPictureListView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AbstractPictureListModule_ProvideAbstractPictureListViewFactory create(
      AbstractPictureListModule module) {
    return new AbstractPictureListModule_ProvideAbstractPictureListViewFactory(module);
  }

  /**
   * Same checked result as get, for callers that already have the module instance.
   */
  public static AbstractPictureListContract.View proxyProvideAbstractPictureListView(
      AbstractPictureListModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAbstractPictureListView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
