/*
 * Assembles the presenter for the local group-search fragment from two sources: the app-wide
 * AppComponent and a per-screen SearchGroupsLocalModule. The Builder collects both, and build()
 * refuses to continue if either is missing. The constructor then runs initialize(), which links
 * providers in a chain. Four adapters read the repository manager, Gson, Application and
 * RxErrorHandler from AppComponent. The model provider takes three of them, the module turns that
 * model into the contract Model and also supplies the contract View, and the presenter provider
 * combines these with the error handler. No model, view or presenter exists until inject() first
 * asks for the presenter.
 */
package com.brimetro.musicbee.di.component;

import android.app.Application;

import com.brimetro.musicbee.contract.SearchGroupsLocalContract;
import com.brimetro.musicbee.di.module.SearchGroupsLocalModule;
import com.brimetro.musicbee.di.module.SearchGroupsLocalModule_ProvideSearchGroupsLocalModelFactory;
import com.brimetro.musicbee.di.module.SearchGroupsLocalModule_ProvideSearchGroupsLocalViewFactory;
import com.brimetro.musicbee.model.SearchGroupsLocalModel;
import com.brimetro.musicbee.model.SearchGroupsLocalModel_Factory;
import com.brimetro.musicbee.presenter.SearchGroupsLocalPresenter;
import com.brimetro.musicbee.presenter.SearchGroupsLocalPresenter_Factory;
import com.brimetro.musicbee.ui.fragment.SearchGroupsLocalFragment;
import com.google.gson.Gson;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each component instance holds its own cached model, view and presenter, so building a second
 * component yields a separate set.
 */
public final class DaggerSearchGroupsLocalComponent implements SearchGroupsLocalComponent {
  /**
   * The adapter fields do no caching of their own: every get() asks AppComponent again, so any
   * reuse of those objects depends on AppComponent.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * Holds the concrete model, created at most once per component; the contract Model provider
   * below wraps it, so the module's provides method always sees that same instance.
   */
  private Provider<SearchGroupsLocalModel> searchGroupsLocalModelProvider;

  private Provider<SearchGroupsLocalContract.Model> provideSearchGroupsLocalModelProvider;

  private Provider<SearchGroupsLocalContract.View> provideSearchGroupsLocalViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<SearchGroupsLocalPresenter> searchGroupsLocalPresenterProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already rejected a missing
   * module or AppComponent.
   */
  private DaggerSearchGroupsLocalComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create() call receives provider fields assigned on earlier lines, so
   * moving a line above its inputs would hand the factory a still-null field. DoubleCheck.provider
   * makes the wrapped factory run once per component and returns the cached value afterwards,
   * locking so concurrent first callers share one instance.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
    // The model receives the adapters themselves rather than their values, so AppComponent is not
    // queried until the model is first built.
    this.searchGroupsLocalModelProvider = DoubleCheck.provider(SearchGroupsLocalModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideSearchGroupsLocalModelProvider = DoubleCheck.provider(SearchGroupsLocalModule_ProvideSearchGroupsLocalModelFactory.create(builder.searchGroupsLocalModule, searchGroupsLocalModelProvider));
    // The View is supplied by the module alone and needs nothing from AppComponent.
    this.provideSearchGroupsLocalViewProvider = DoubleCheck.provider(SearchGroupsLocalModule_ProvideSearchGroupsLocalViewFactory.create(builder.searchGroupsLocalModule));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // The presenter receives the contract Model and View, not the concrete model, plus the error
    // handler taken from AppComponent.
    this.searchGroupsLocalPresenterProvider = DoubleCheck.provider(SearchGroupsLocalPresenter_Factory.create(provideSearchGroupsLocalModelProvider, provideSearchGroupsLocalViewProvider, rxErrorHandlerProvider));
  }

  /**
   * Can be called repeatedly; because the presenter provider is memoised, every fragment injected
   * through the same component receives the same presenter.
   */
  @Override
  public void inject(SearchGroupsLocalFragment fragment) {
    injectSearchGroupsLocalFragment(fragment);
  }

  private SearchGroupsLocalFragment injectSearchGroupsLocalFragment(SearchGroupsLocalFragment instance) {
    // The first get() here sets off the whole chain: presenter, contract Model, concrete model and
    // the AppComponent lookups, and the View.
    BaseFragment_MembersInjector.injectMPresenter(instance, searchGroupsLocalPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SearchGroupsLocalModule searchGroupsLocalModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are mandatory, and a missing one raises IllegalStateException naming the unset
     * class. For example, calling build() after only appComponent(...) reports that the module
     * must be set. The module is checked first, so when neither was set only the module is named.
     */
    public SearchGroupsLocalComponent build() {
      if (searchGroupsLocalModule == null) {
        throw new IllegalStateException(SearchGroupsLocalModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchGroupsLocalComponent(this);
    }

    /**
     * Null fails at once with NullPointerException rather than at build(); calling this again
     * replaces the earlier module.
     */
    public Builder searchGroupsLocalModule(SearchGroupsLocalModule searchGroupsLocalModule) {
      this.searchGroupsLocalModule = Preconditions.checkNotNull(searchGroupsLocalModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Forwards to AppComponent.repositoryManager() on every get(), with no caching, and turns a null
   * result into a NullPointerException carrying the message below.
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
   * Same pattern for Gson: each get() calls AppComponent.gson() afresh and rejects null.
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
   * Supplies the Application from AppComponent on each call; a null result fails here rather than
   * inside the model.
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
   * Reads the RxErrorHandler from AppComponent on each get(), which happens only when the
   * presenter is first built.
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
