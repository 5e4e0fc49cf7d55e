/*
 * Wraps the module's view method as a Factory; each get() returns the view the module was
 * constructed with, failing fast if it is null.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.SearchLocalResultContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchLocalResultModule_ProvideSearchLocalResultViewFactory implements Factory<SearchLocalResultContract.View> {
  private final SearchLocalResultModule module;

  public SearchLocalResultModule_ProvideSearchLocalResultViewFactory(
      SearchLocalResultModule module) {
    this.module = module;
  }

  @Override
  public SearchLocalResultContract.View get() {
    // The module returns its stored view field, so a module built with a null view makes this
    // throw NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSearchLocalResultView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchLocalResultModule_ProvideSearchLocalResultViewFactory create(
      SearchLocalResultModule module) {
    return new SearchLocalResultModule_ProvideSearchLocalResultViewFactory(module);
  }

  /**
   * Static form for callers that already hold the module instance, with the same null check.
   */
  public static SearchLocalResultContract.View proxyProvideSearchLocalResultView(
      SearchLocalResultModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSearchLocalResultView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
