/*
 * Adapts the module's model-providing method to Dagger's Factory interface. Each get() pulls a
 * SearchLocalResultModel from the injected provider, passes it through the module and rejects a
 * null result. The static create method builds the factory. The static proxy method gives the same
 * result for callers that already hold the module and a model.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.SearchLocalResultContract;
import com.brimetro.musicbee.model.SearchLocalResultModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchLocalResultModule_ProvideSearchLocalResultModelFactory implements Factory<SearchLocalResultContract.Model> {
  private final SearchLocalResultModule module;

  private final Provider<SearchLocalResultModel> modelProvider;

  public SearchLocalResultModule_ProvideSearchLocalResultModelFactory(
      SearchLocalResultModule module, Provider<SearchLocalResultModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SearchLocalResultContract.Model get() {
    // The provider is asked again on every get() call, and this factory keeps no instance of its
    // own.
    return Preconditions.checkNotNull(
        module.provideSearchLocalResultModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchLocalResultModule_ProvideSearchLocalResultModelFactory create(
      SearchLocalResultModule module, Provider<SearchLocalResultModel> modelProvider) {
    return new SearchLocalResultModule_ProvideSearchLocalResultModelFactory(module, modelProvider);
  }

  /**
   * Skips the provider: the caller passes the model directly, but a null result from the module
   * still throws NullPointerException with the message below.
   */
  public static SearchLocalResultContract.Model proxyProvideSearchLocalResultModel(
      SearchLocalResultModule instance, SearchLocalResultModel model) {
    return Preconditions.checkNotNull(
        instance.provideSearchLocalResultModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
