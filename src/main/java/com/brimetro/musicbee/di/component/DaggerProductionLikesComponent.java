/*
 * Supplies the production-likes activity with its presenter. Callers configure a Builder with a
 * ProductionLikesModule and an AppComponent and call build(), which throws IllegalStateException
 * if either is absent. Construction runs initialize, which links AppComponent adapters into a
 * cached ProductionLikesModel, passes that model through the module to get the contract model,
 * takes the view from the module, and combines both into a cached ProductionLikesPresenter.
 * inject(activity) is the only entry after construction and stores that presenter on the activity,
 * so every activity injected by one component shares the same presenter.
 */
package com.brimetro.musicbee.di.component;

import android.app.Application;

import com.brimetro.musicbee.contract.ProductionLikesContract;
import com.brimetro.musicbee.di.module.ProductionLikesModule;
import com.brimetro.musicbee.di.module.ProductionLikesModule_ProvideProductionLikesModelFactory;
import com.brimetro.musicbee.di.module.ProductionLikesModule_ProvideProductionLikesViewFactory;
import com.brimetro.musicbee.model.ProductionLikesModel;
import com.brimetro.musicbee.model.ProductionLikesModel_Factory;
import com.brimetro.musicbee.presenter.ProductionLikesPresenter;
import com.brimetro.musicbee.presenter.ProductionLikesPresenter_Factory;
import com.brimetro.musicbee.ui.activity.ProductionLikesActivity;
import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerProductionLikesComponent implements ProductionLikesComponent {
  /**
   * Adapter providers: they keep a reference to the AppComponent and query it on every get(), so
   * they add no caching of their own.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  private Provider<ProductionLikesModel> productionLikesModelProvider;

  private Provider<ProductionLikesContract.Model> provideProductionLikesModelProvider;

  private Provider<ProductionLikesContract.View> provideProductionLikesViewProvider;

  private Provider<ProductionLikesPresenter> productionLikesPresenterProvider;

  private DaggerProductionLikesComponent(Builder builder) {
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
    // Wrapping in DoubleCheck means the model is built once, on first demand, from the repository
    // manager, Gson and Application.
    this.productionLikesModelProvider = DoubleCheck.provider(ProductionLikesModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The contract model is produced by the builder's module from the cached concrete model and is
    // itself cached.
    this.provideProductionLikesModelProvider = DoubleCheck.provider(ProductionLikesModule_ProvideProductionLikesModelFactory.create(builder.productionLikesModule, productionLikesModelProvider));
    this.provideProductionLikesViewProvider = DoubleCheck.provider(ProductionLikesModule_ProvideProductionLikesViewFactory.create(builder.productionLikesModule));
    // The presenter's inputs are the two cached module providers, so the presenter, its model and
    // its view stay one set per component.
    this.productionLikesPresenterProvider = DoubleCheck.provider(ProductionLikesPresenter_Factory.create(provideProductionLikesModelProvider, provideProductionLikesViewProvider));
  }

  @Override
  public void inject(ProductionLikesActivity activity) {
    injectProductionLikesActivity(activity);
  }

  private ProductionLikesActivity injectProductionLikesActivity(ProductionLikesActivity instance) {
    // The presenter is fetched lazily here; the first injection triggers building the model, view
    // and presenter, and later ones reuse them.
    BaseActivity_MembersInjector.injectMPresenter(instance, productionLikesPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ProductionLikesModule productionLikesModule;

    private AppComponent appComponent;

    private Builder() {}

    public ProductionLikesComponent build() {
      // Validation order: a missing module is reported first, then a missing AppComponent, each by
      // throwing IllegalStateException with the class's canonical name.
      if (productionLikesModule == null) {
        throw new IllegalStateException(ProductionLikesModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProductionLikesComponent(this);
    }

    public Builder productionLikesModule(ProductionLikesModule productionLikesModule) {
      // Storing goes through checkNotNull, so passing null throws NullPointerException immediately
      // and leaves the field unset.
      this.productionLikesModule = Preconditions.checkNotNull(productionLikesModule);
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
      // A null repository manager from the AppComponent becomes a NullPointerException carrying
      // this message.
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
