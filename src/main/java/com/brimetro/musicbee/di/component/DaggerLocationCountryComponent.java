/*
 * Wires LocationCountryActivity to its presenter from AppComponent and a LocationCountryModule,
 * following the same layout as the city screen. Adapters turn AppComponent's repository manager,
 * Gson and Application into providers that build the model. The module converts that model into
 * the contract Model and supplies the contract View, and the presenter is built from both. The
 * Builder must receive both inputs before the constructor links the providers. Each
 * DoubleCheck-wrapped provider keeps a single instance, so every activity injected by one
 * component shares one presenter.
 */
package com.brimetro.musicbee.di.component;

import android.app.Application;

import com.brimetro.musicbee.contract.LocationCountryContract;
import com.brimetro.musicbee.di.module.LocationCountryModule;
import com.brimetro.musicbee.di.module.LocationCountryModule_ProvideLocationCountryModelFactory;
import com.brimetro.musicbee.di.module.LocationCountryModule_ProvideLocationCountryViewFactory;
import com.brimetro.musicbee.model.LocationCountryModel;
import com.brimetro.musicbee.model.LocationCountryModel_Factory;
import com.brimetro.musicbee.presenter.LocationCountryPresenter;
import com.brimetro.musicbee.presenter.LocationCountryPresenter_Factory;
import com.brimetro.musicbee.ui.BaseActivity_MembersInjector;
import com.brimetro.musicbee.ui.activity.LocationCountryActivity;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLocationCountryComponent implements LocationCountryComponent {
  /**
   * The adapter fields are not memoized, so each get goes back to AppComponent.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  private Provider<LocationCountryModel> locationCountryModelProvider;

  private Provider<LocationCountryContract.Model> provideLocationCountryModelProvider;

  private Provider<LocationCountryContract.View> provideLocationCountryViewProvider;

  /**
   * The memoized presenter, the only object that injection reads directly.
   */
  private Provider<LocationCountryPresenter> locationCountryPresenterProvider;

  private DaggerLocationCountryComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order, and each factory captures fields set on earlier
   * lines. Moving the presenter line up, for example, would hand its factory null Model and View
   * providers. DoubleCheck.provider makes each wrapped provider build once and return the cached
   * value afterwards.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
    this.locationCountryModelProvider = DoubleCheck.provider(LocationCountryModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module adapts the single memoized LocationCountryModel to the contract Model.
    this.provideLocationCountryModelProvider = DoubleCheck.provider(LocationCountryModule_ProvideLocationCountryModelFactory.create(builder.locationCountryModule, locationCountryModelProvider));
    // The View provider is memoized too, so the presenter and any other caller see one View from
    // the module.
    this.provideLocationCountryViewProvider = DoubleCheck.provider(LocationCountryModule_ProvideLocationCountryViewFactory.create(builder.locationCountryModule));
    this.locationCountryPresenterProvider = DoubleCheck.provider(LocationCountryPresenter_Factory.create(provideLocationCountryModelProvider, provideLocationCountryViewProvider));
  }

  @Override
  public void inject(LocationCountryActivity activity) {
    injectLocationCountryActivity(activity);
  }

  /**
   * Passes the memoized presenter to BaseActivity_MembersInjector.injectMPresenter; every call on
   * this component uses the same presenter object.
   */
  private LocationCountryActivity injectLocationCountryActivity(LocationCountryActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, locationCountryPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private LocationCountryModule locationCountryModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs must be set or IllegalStateException is thrown; the module is checked before
     * AppComponent, so it is named when both are missing.
     */
    public LocationCountryComponent build() {
      if (locationCountryModule == null) {
        throw new IllegalStateException(LocationCountryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLocationCountryComponent(this);
    }

    /**
     * A null argument fails here with NullPointerException; repeated calls keep the last module.
     */
    public Builder locationCountryModule(LocationCountryModule locationCountryModule) {
      this.locationCountryModule = Preconditions.checkNotNull(locationCountryModule);
      return this;
    }

    /**
     * Same null rule for AppComponent; the adapters created in initialize all share this one
     * reference.
     */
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
     * A null from repositoryManager is turned into a NullPointerException carrying a message.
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
     * Asks AppComponent for Gson on each call and rejects a null result.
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
     * Asks AppComponent for the Application on each call and rejects a null result.
     */
    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
