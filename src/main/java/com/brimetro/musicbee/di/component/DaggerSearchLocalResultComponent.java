/*
 * Builds and injects the presenter for the local search-result fragment. Shared objects come from
 * AppComponent and screen-specific bindings from SearchLocalResultModule. The Builder must receive
 * both before build() will create the component, and the constructor immediately links the
 * provider chain in initialize(). In that chain, adapters expose AppComponent's repository
 * manager, Gson, Application and RxErrorHandler, and the concrete model is built from the first
 * three. The module maps that model to the contract Model and provides the contract View. The
 * presenter combines Model, View and error handler, and inject() places it into the fragment's
 * presenter field through the base-fragment injector.
 */
package com.brimetro.musicbee.di.component;

import android.app.Application;

import com.brimetro.musicbee.contract.SearchLocalResultContract;
import com.brimetro.musicbee.di.module.SearchLocalResultModule;
import com.brimetro.musicbee.di.module.SearchLocalResultModule_ProvideSearchLocalResultModelFactory;
import com.brimetro.musicbee.di.module.SearchLocalResultModule_ProvideSearchLocalResultViewFactory;
import com.brimetro.musicbee.model.SearchLocalResultModel;
import com.brimetro.musicbee.model.SearchLocalResultModel_Factory;
import com.brimetro.musicbee.presenter.SearchLocalResultPresenter;
import com.brimetro.musicbee.presenter.SearchLocalResultPresenter_Factory;
import com.brimetro.musicbee.ui.fragment.SearchLocalResultFragment;
import com.google.gson.Gson;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * One instance backs one scope: its memoised providers keep a single model, view and presenter for
 * as long as the component is referenced.
 */
public final class DaggerSearchLocalResultComponent implements SearchLocalResultComponent {
  /**
   * Not memoised: each request goes back to AppComponent.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * Cached concrete model; the contract Model provider reads it only through this provider, so
   * both resolve to one object per component.
   */
  private Provider<SearchLocalResultModel> searchLocalResultModelProvider;

  private Provider<SearchLocalResultContract.Model> provideSearchLocalResultModelProvider;

  /**
   * Cached View from the module; repeated requests return the first value produced.
   */
  private Provider<SearchLocalResultContract.View> provideSearchLocalResultViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  /**
   * Cached presenter, created on the first inject() call and reused by later ones.
   */
  private Provider<SearchLocalResultPresenter> searchLocalResultPresenterProvider;

  /**
   * Reachable only through the Builder, which guarantees both inputs are non-null before
   * initialize() reads them.
   */
  private DaggerSearchLocalResultComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each line depends only on fields assigned above it, so reordering could pass a null provider
   * into a factory. Wrapping with DoubleCheck.provider limits each binding to one instance per
   * component, built lazily on first get() and guarded against concurrent creation.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
    // Passes providers, not values, so the repository manager, Gson and Application are fetched
    // only when the model is first needed.
    this.searchLocalResultModelProvider = DoubleCheck.provider(SearchLocalResultModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideSearchLocalResultModelProvider = DoubleCheck.provider(SearchLocalResultModule_ProvideSearchLocalResultModelFactory.create(builder.searchLocalResultModule, searchLocalResultModelProvider));
    // Uses only the module; no AppComponent object is involved in supplying the View.
    this.provideSearchLocalResultViewProvider = DoubleCheck.provider(SearchLocalResultModule_ProvideSearchLocalResultViewFactory.create(builder.searchLocalResultModule));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // The presenter depends on the contract-level Model and View bindings plus the error handler,
    // never on SearchLocalResultModel directly.
    this.searchLocalResultPresenterProvider = DoubleCheck.provider(SearchLocalResultPresenter_Factory.create(provideSearchLocalResultModelProvider, provideSearchLocalResultViewProvider, rxErrorHandlerProvider));
  }

  /**
   * Delegates to the private helper; a second fragment injected by this component shares the
   * presenter already built for the first.
   */
  @Override
  public void inject(SearchLocalResultFragment searchLocalResultFragment) {
    injectSearchLocalResultFragment(searchLocalResultFragment);
  }

  private SearchLocalResultFragment injectSearchLocalResultFragment(SearchLocalResultFragment instance) {
    // The first call here creates the presenter and everything it needs; later calls return the
    // cached presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, searchLocalResultPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SearchLocalResultModule searchLocalResultModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Rejects an incomplete builder with IllegalStateException naming the missing class. The
     * module is checked before AppComponent, so an empty builder reports the module.
     */
    public SearchLocalResultComponent build() {
      if (searchLocalResultModule == null) {
        throw new IllegalStateException(SearchLocalResultModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchLocalResultComponent(this);
    }

    /**
     * A null argument throws NullPointerException here, and a repeated call overwrites the earlier
     * value.
     */
    public Builder searchLocalResultModule(SearchLocalResultModule searchLocalResultModule) {
      this.searchLocalResultModule = Preconditions.checkNotNull(searchLocalResultModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Fetches the repository manager from AppComponent on every get(), without caching, and converts
   * a null result into a NullPointerException with the message below.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns AppComponent.gson() on each call and rejects null the same way.
   */
  private static class com_jess_arms_di_component_AppComponent_gson implements Provider<Gson> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_gson(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns AppComponent's Application each time; null is turned into an exception here instead of
   * surfacing later in the model.
   */
  private static class com_jess_arms_di_component_AppComponent_application implements Provider<Application> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Looks up the RxErrorHandler only when the presenter is first created, failing if AppComponent
   * returns null.
   */
  private static class com_jess_arms_di_component_AppComponent_rxErrorHandler implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
