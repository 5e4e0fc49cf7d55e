/*
 * Builds the object graph for the location-province screen. A Builder collects a
 * LocationProvinceModule and an AppComponent, and build() checks that both are set. The
 * constructor then runs initialize once, chaining providers from the AppComponent services up to a
 * LocationProvincePresenter. The concrete model takes the repository manager, Gson and
 * Application; the module turns it into the contract model and also supplies the view; the
 * presenter receives both. inject(activity) puts that presenter into the activity's mPresenter
 * field. Each provider above the AppComponent adapters is wrapped in DoubleCheck, so one component
 * instance builds each of those objects at most once.
 */
package com.brimetro.musicbee.di.component;

import android.app.Application;

import com.brimetro.musicbee.contract.LocationProvinceContract;
import com.brimetro.musicbee.di.module.LocationProvinceModule;
import com.brimetro.musicbee.di.module.LocationProvinceModule_ProvideLocationProvinceModelFactory;
import com.brimetro.musicbee.di.module.LocationProvinceModule_ProvideLocationProvinceViewFactory;
import com.brimetro.musicbee.model.LocationProvinceModel;
import com.brimetro.musicbee.model.LocationProvinceModel_Factory;
import com.brimetro.musicbee.presenter.LocationProvincePresenter;
import com.brimetro.musicbee.presenter.LocationProvincePresenter_Factory;
import com.brimetro.musicbee.ui.BaseActivity_MembersInjector;
import com.brimetro.musicbee.ui.activity.LocationProvinceActivity;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLocationProvinceComponent implements LocationProvinceComponent {
  /**
   * The three adapter fields do no caching: each get() asks the AppComponent again, and only the
   * DoubleCheck wrappers below keep results.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  private Provider<LocationProvinceModel> locationProvinceModelProvider;

  private Provider<LocationProvinceContract.Model> provideLocationProvinceModelProvider;

  private Provider<LocationProvinceContract.View> provideLocationProvinceViewProvider;

  private Provider<LocationProvincePresenter> locationProvincePresenterProvider;

  private DaggerLocationProvinceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
    // DoubleCheck keeps the first model built, so the repository manager, Gson and Application are
    // fetched only when that first model is made.
    this.locationProvinceModelProvider = DoubleCheck.provider(LocationProvinceModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module instance from the builder is captured here, so its model provider method runs
    // against that object and is cached like the rest.
    this.provideLocationProvinceModelProvider = DoubleCheck.provider(LocationProvinceModule_ProvideLocationProvinceModelFactory.create(builder.locationProvinceModule, locationProvinceModelProvider));
    this.provideLocationProvinceViewProvider = DoubleCheck.provider(LocationProvinceModule_ProvideLocationProvinceViewFactory.create(builder.locationProvinceModule));
    this.locationProvincePresenterProvider = DoubleCheck.provider(LocationProvincePresenter_Factory.create(provideLocationProvinceModelProvider, provideLocationProvinceViewProvider));
  }

  @Override
  public void inject(LocationProvinceActivity activity) {
    injectLocationProvinceActivity(activity);
  }

  private LocationProvinceActivity injectLocationProvinceActivity(LocationProvinceActivity instance) {
    // The first get() builds the model, the view and then the presenter. Because the presenter
    // provider is cached, injecting two activities through the same component gives both the same
    // presenter. This uses the app's own BaseActivity_MembersInjector from the ui package.
    BaseActivity_MembersInjector.injectMPresenter(instance, locationProvincePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private LocationProvinceModule locationProvinceModule;

    private AppComponent appComponent;

    private Builder() {}

    public LocationProvinceComponent build() {
      // Checks run module first: a builder with neither value set fails naming
      // LocationProvinceModule, and a missing AppComponent is reported only once the module is
      // present.
      if (locationProvinceModule == null) {
        throw new IllegalStateException(LocationProvinceModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLocationProvinceComponent(this);
    }

    public Builder locationProvinceModule(LocationProvinceModule locationProvinceModule) {
      // checkNotNull throws NullPointerException right away on null, so build() sees null only
      // when this setter was never called.
      this.locationProvinceModule = Preconditions.checkNotNull(locationProvinceModule);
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

    @Override
    public IRepositoryManager get() {
      // Each call reaches the AppComponent again; a null result throws NullPointerException with
      // this message instead of reaching a factory.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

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
}
