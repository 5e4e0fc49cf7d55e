/*
 * Wraps the module's view-providing method as a Factory, calling the module on each get() and
 * failing fast if it returns null.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.SearchGroupsLocalContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchGroupsLocalModule_ProvideSearchGroupsLocalViewFactory implements Factory<SearchGroupsLocalContract.View> {
  private final SearchGroupsLocalModule module;

  public SearchGroupsLocalModule_ProvideSearchGroupsLocalViewFactory(
      SearchGroupsLocalModule module) {
    this.module = module;
  }

  @Override
  public SearchGroupsLocalContract.View get() {
    // No provider is needed because the module method takes no arguments; a null return throws
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideSearchGroupsLocalView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchGroupsLocalModule_ProvideSearchGroupsLocalViewFactory create(
      SearchGroupsLocalModule module) {
    return new SearchGroupsLocalModule_ProvideSearchGroupsLocalViewFactory(module);
  }

  /**
   * Static form for callers that already hold the module instance, with the same null check.
   */
  public static SearchGroupsLocalContract.View proxyProvideSearchGroupsLocalView(
      SearchGroupsLocalModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSearchGroupsLocalView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
