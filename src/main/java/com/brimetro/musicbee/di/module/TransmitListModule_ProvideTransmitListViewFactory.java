/*
 * Returns the TransmitList view kept by the module. Each request runs it through a null check that
 * throws a NullPointerException when the module was built with null.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.TransmitListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransmitListModule_ProvideTransmitListViewFactory implements Factory<TransmitListContract.View> {
  private final TransmitListModule module;

  public TransmitListModule_ProvideTransmitListViewFactory(TransmitListModule module) {  
    this.module = module;
  }

  @Override
  public TransmitListContract.View get() {  
    // The module field is read through provideTransmitListView on every request; no copy is kept
    // in this factory.
    return Preconditions.checkNotNull(module.provideTransmitListView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TransmitListModule_ProvideTransmitListViewFactory create(TransmitListModule module) {  
    return new TransmitListModule_ProvideTransmitListViewFactory(module);
  }

  public static TransmitListContract.View proxyProvideTransmitListView(TransmitListModule instance) {  
    return Preconditions.checkNotNull(instance.provideTransmitListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
