/*
 * Creates the presenter for the transfer-list activity and injects it. AppComponent contributes
 * the repository manager, Gson, Application and RxErrorHandler, and TransmitListModule contributes
 * the Model and View bindings. The Builder must be given both, and build() passes it to the
 * constructor, which wires everything in initialize(). There, adapters feed the concrete model,
 * the module wraps it as the contract Model and supplies the View, and the presenter provider
 * joins these with the error handler. On inject(), the presenter is obtained and stored in the
 * activity via the base-activity injector.
 */
package com.brimetro.musicbee.di.component;

import android.app.Application;

import com.brimetro.musicbee.contract.TransmitListContract;
import com.brimetro.musicbee.di.module.TransmitListModule;
import com.brimetro.musicbee.di.module.TransmitListModule_ProvideTransmitListModelFactory;
import com.brimetro.musicbee.di.module.TransmitListModule_ProvideTransmitListViewFactory;
import com.brimetro.musicbee.model.TransmitListModel;
import com.brimetro.musicbee.model.TransmitListModel_Factory;
import com.brimetro.musicbee.presenter.TransmitListPresenter;
import com.brimetro.musicbee.presenter.TransmitListPresenter_Factory;
import com.brimetro.musicbee.ui.activity.TransmitListActivity;
import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Scope equals the component instance: its memoised providers hand out one model, view and
 * presenter until the component is discarded.
 */
public final class DaggerTransmitListComponent implements TransmitListComponent {
  /**
   * Uncached adapter; AppComponent is asked afresh on every get().
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * Concrete model, created once on first demand and then reused by the contract Model binding.
   */
  private Provider<TransmitListModel> transmitListModelProvider;

  private Provider<TransmitListContract.Model> provideTransmitListModelProvider;

  /**
   * The module's View is produced once and cached.
   */
  private Provider<TransmitListContract.View> provideTransmitListViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<TransmitListPresenter> transmitListPresenterProvider;

  /**
   * Only build() reaches this, after the null checks on both inputs.
   */
  private DaggerTransmitListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Lines follow dependency order: each factory receives providers assigned earlier, so a moved
   * line would pass null. DoubleCheck.provider makes each binding lazy, creating it once per
   * component under a lock and returning the cached value afterwards.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
    // Because providers are passed, the AppComponent lookups for the model happen only when the
    // model is first built.
    this.transmitListModelProvider = DoubleCheck.provider(TransmitListModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideTransmitListModelProvider = DoubleCheck.provider(TransmitListModule_ProvideTransmitListModelFactory.create(builder.transmitListModule, transmitListModelProvider));
    // Needs only the module, with no AppComponent input.
    this.provideTransmitListViewProvider = DoubleCheck.provider(TransmitListModule_ProvideTransmitListViewFactory.create(builder.transmitListModule));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // The presenter consumes the contract Model and View plus the error handler, never
    // TransmitListModel directly.
    this.transmitListPresenterProvider = DoubleCheck.provider(TransmitListPresenter_Factory.create(provideTransmitListModelProvider, provideTransmitListViewProvider, rxErrorHandlerProvider));
  }

  /**
   * Later calls through the same component reuse the presenter created by the first.
   */
  @Override
  public void inject(TransmitListActivity activity) {
    injectTransmitListActivity(activity);
  }

  private TransmitListActivity injectTransmitListActivity(TransmitListActivity instance) {
    // The first get() here triggers construction of the presenter and everything below it in the
    // chain.
    BaseActivity_MembersInjector.injectMPresenter(instance, transmitListPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private TransmitListModule transmitListModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing class; an empty builder reports the module,
     * since it is checked first.
     */
    public TransmitListComponent build() {
      if (transmitListModule == null) {
        throw new IllegalStateException(TransmitListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTransmitListComponent(this);
    }

    /**
     * Null throws NullPointerException at once; a repeat call replaces the stored module.
     */
    public Builder transmitListModule(TransmitListModule transmitListModule) {
      this.transmitListModule = Preconditions.checkNotNull(transmitListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Queries AppComponent.repositoryManager() on every call, without caching, and fails with the
   * message below if the result is null.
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
   * Returns AppComponent.gson() each time and rejects null.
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
   * Returns AppComponent's Application per call; null fails here.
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
   * Reads the RxErrorHandler from AppComponent when the presenter is first built, rejecting null.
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
