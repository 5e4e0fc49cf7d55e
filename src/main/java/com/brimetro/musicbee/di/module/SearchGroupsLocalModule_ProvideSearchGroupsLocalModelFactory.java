/*
 * Adapts the module's model-providing method to Dagger's Factory interface. Each get() pulls a
 * SearchGroupsLocalModel from the injected provider, passes it through the module and rejects a
 * null result. The static create method builds the factory. The static proxy method gives the same
 * result for callers that already hold the module and a model.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.SearchGroupsLocalContract;
import com.brimetro.musicbee.model.SearchGroupsLocalModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchGroupsLocalModule_ProvideSearchGroupsLocalModelFactory implements Factory<SearchGroupsLocalContract.Model> {
  private final SearchGroupsLocalModule module;

  private final Provider<SearchGroupsLocalModel> modelProvider;

  public SearchGroupsLocalModule_ProvideSearchGroupsLocalModelFactory(
      SearchGroupsLocalModule module, Provider<SearchGroupsLocalModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SearchGroupsLocalContract.Model get() {
    // The provider is asked again on every get() call, and this factory keeps no instance of its
    // own.
    return Preconditions.checkNotNull(
        module.provideSearchGroupsLocalModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchGroupsLocalModule_ProvideSearchGroupsLocalModelFactory create(SearchGroupsLocalModule module,
      Provider<SearchGroupsLocalModel> modelProvider) {
    return new SearchGroupsLocalModule_ProvideSearchGroupsLocalModelFactory(module, modelProvider);
  }

  /**
   * Skips the provider: the caller passes the model directly, but a null result from the module
   * still throws NullPointerException with the message below.
   */
  public static SearchGroupsLocalContract.Model proxyProvideSearchGroupsLocalModel(
      SearchGroupsLocalModule instance, SearchGroupsLocalModel model) {
    return Preconditions.checkNotNull(
        instance.provideSearchGroupsLocalModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
