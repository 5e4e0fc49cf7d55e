/*
 * Wires LocationCityActivity to its presenter from AppComponent and a LocationCityModule. The
 * repository manager, Gson and Application reach the chain through three small adapters, and all
 * three go into the model. The module converts the model into the contract Model and supplies the
 * contract View, and the presenter takes both. The Builder gathers the two inputs and the
 * constructor links every provider once. Injection hands the memoized presenter to
 * BaseActivity_MembersInjector, so one component instance gives all its activities the same
 * presenter.
 */
package com.brimetro.musicbee.di.component;

import android.app.Application;

import com.brimetro.musicbee.contract.LocationCityContract;
import com.brimetro.musicbee.di.module.LocationCityModule;
import com.brimetro.musicbee.di.module.LocationCityModule_ProvideLocationCityModelFactory;
import com.brimetro.musicbee.di.module.LocationCityModule_ProvideLocationCityViewFactory;
import com.brimetro.musicbee.model.LocationCityModel;
import com.brimetro.musicbee.model.LocationCityModel_Factory;
import com.brimetro.musicbee.presenter.LocationCityPresenter;
import com.brimetro.musicbee.presenter.LocationCityPresenter_Factory;
import com.brimetro.musicbee.ui.BaseActivity_MembersInjector;
import com.brimetro.musicbee.ui.activity.LocationCityActivity;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLocationCityComponent implements LocationCityComponent {
  /**
   * Adapter fields holding AppComponent; each get asks AppComponent again.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * DoubleCheck-wrapped, so the model is created at most once per component instance.
   */
  private Provider<LocationCityModel> locationCityModelProvider;

  private Provider<LocationCityContract.Model> provideLocationCityModelProvider;

  private Provider<LocationCityContract.View> provideLocationCityViewProvider;

  private Provider<LocationCityPresenter> locationCityPresenterProvider;

  private DaggerLocationCityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each line depends only on providers assigned above it, so this order is required. Creating the
   * presenter provider before the model and view providers would capture null fields. Wrapping in
   * DoubleCheck delays creation until the first get and then reuses the result.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
    this.locationCityModelProvider = DoubleCheck.provider(LocationCityModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module receives the memoized model provider and exposes the model as
    // LocationCityContract.Model.
    this.provideLocationCityModelProvider = DoubleCheck.provider(LocationCityModule_ProvideLocationCityModelFactory.create(builder.locationCityModule, locationCityModelProvider));
    this.provideLocationCityViewProvider = DoubleCheck.provider(LocationCityModule_ProvideLocationCityViewFactory.create(builder.locationCityModule));
    this.locationCityPresenterProvider = DoubleCheck.provider(LocationCityPresenter_Factory.create(provideLocationCityModelProvider, provideLocationCityViewProvider));
  }

  @Override
  public void inject(LocationCityActivity activity) {
    injectLocationCityActivity(activity);
  }

  /**
   * The first get builds the presenter, which in turn pulls the model and view providers; later
   * injections reuse that presenter.
   */
  private LocationCityActivity injectLocationCityActivity(LocationCityActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, locationCityPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private LocationCityModule locationCityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException with the missing type's name if the module or AppComponent was
     * never set; the module is checked first.
     */
    public LocationCityComponent build() {
      if (locationCityModule == null) {
        throw new IllegalStateException(LocationCityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLocationCityComponent(this);
    }

    /**
     * Null is rejected immediately with NullPointerException; a second call overwrites the module.
     */
    public Builder locationCityModule(LocationCityModule locationCityModule) {
      this.locationCityModule = Preconditions.checkNotNull(locationCityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * A null repository manager from AppComponent becomes a NullPointerException with a message.
     */
    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_gson implements Provider<Gson> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_gson(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Delegates to AppComponent's gson on every call, with the same null check.
     */
    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_application implements Provider<Application> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Delegates to AppComponent's application on every call and refuses null.
     */
    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
