/*
 * Returns the RecordDetail view stored in the module. Each request passes it through a null check
 * that throws a NullPointerException if the module was built with a null view.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.RecordDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecordDetailModule_ProvideRecordDetailViewFactory implements Factory<RecordDetailContract.View> {
  private final RecordDetailModule module;

  public RecordDetailModule_ProvideRecordDetailViewFactory(RecordDetailModule module) {  
    this.module = module;
  }

  @Override
  public RecordDetailContract.View get() {  
    // No caching happens here; each call asks the module again, which returns the same field every
    // time.
    return Preconditions.checkNotNull(module.provideRecordDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RecordDetailModule_ProvideRecordDetailViewFactory create(RecordDetailModule module) {  
    return new RecordDetailModule_ProvideRecordDetailViewFactory(module);
  }

  public static RecordDetailContract.View proxyProvideRecordDetailView(RecordDetailModule instance) {  
    return Preconditions.checkNotNull(instance.provideRecordDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
