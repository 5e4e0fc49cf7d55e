/*
 * Assembles the pre-avatar screen's dependencies. Builder.build() requires a PreAvatarModule and
 * an AppComponent and then constructs the component, whose initialize links providers in a fixed
 * order: AppComponent adapters, the concrete PreAvatarModel, the module's model and view
 * providers, and finally PreAvatarPresenter. inject(activity) asks the top provider for the
 * presenter and stores it with the framework's BaseActivity_MembersInjector. Caching through
 * DoubleCheck means one presenter, model and view exist per component instance, however many
 * injections follow.
 */
package com.brimetro.musicbee.di.component;

import android.app.Application;

import com.brimetro.musicbee.contract.PreAvatarContract;
import com.brimetro.musicbee.di.module.PreAvatarModule;
import com.brimetro.musicbee.di.module.PreAvatarModule_ProvidePreAvatarModelFactory;
import com.brimetro.musicbee.di.module.PreAvatarModule_ProvidePreAvatarViewFactory;
import com.brimetro.musicbee.model.PreAvatarModel;
import com.brimetro.musicbee.model.PreAvatarModel_Factory;
import com.brimetro.musicbee.presenter.PreAvatarPresenter;
import com.brimetro.musicbee.presenter.PreAvatarPresenter_Factory;
import com.brimetro.musicbee.ui.activity.PreAvatarActivity;
import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPreAvatarComponent implements PreAvatarComponent {
  /**
   * These adapters hold only the AppComponent and forward each get() to it without caching.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  private Provider<PreAvatarModel> preAvatarModelProvider;

  private Provider<PreAvatarContract.Model> providePreAvatarModelProvider;

  private Provider<PreAvatarContract.View> providePreAvatarViewProvider;

  private Provider<PreAvatarPresenter> preAvatarPresenterProvider;

  private DaggerPreAvatarComponent(Builder builder) {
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
    // The model needs all three AppComponent services, which are fetched only when the cached
    // model is first requested.
    this.preAvatarModelProvider = DoubleCheck.provider(PreAvatarModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.providePreAvatarModelProvider = DoubleCheck.provider(PreAvatarModule_ProvidePreAvatarModelFactory.create(builder.preAvatarModule, preAvatarModelProvider));
    // The view comes solely from the supplied module, and DoubleCheck keeps the first one
    // returned.
    this.providePreAvatarViewProvider = DoubleCheck.provider(PreAvatarModule_ProvidePreAvatarViewFactory.create(builder.preAvatarModule));
    this.preAvatarPresenterProvider = DoubleCheck.provider(PreAvatarPresenter_Factory.create(providePreAvatarModelProvider, providePreAvatarViewProvider));
  }

  @Override
  public void inject(PreAvatarActivity activity) {
    injectPreAvatarActivity(activity);
  }

  private PreAvatarActivity injectPreAvatarActivity(PreAvatarActivity instance) {
    // The first call builds the whole chain: model, then view, then presenter. Later injections
    // through this component reuse that presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, preAvatarPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private PreAvatarModule preAvatarModule;

    private AppComponent appComponent;

    private Builder() {}

    public PreAvatarComponent build() {
      // The module is checked before the AppComponent, so when both are missing the error names
      // PreAvatarModule.
      if (preAvatarModule == null) {
        throw new IllegalStateException(PreAvatarModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPreAvatarComponent(this);
    }

    public Builder preAvatarModule(PreAvatarModule preAvatarModule) {
      // A null argument fails here with NullPointerException rather than being stored for build()
      // to reject.
      this.preAvatarModule = Preconditions.checkNotNull(preAvatarModule);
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
      // Non-null is enforced on every call, since nothing here stores the value returned by the
      // AppComponent.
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
