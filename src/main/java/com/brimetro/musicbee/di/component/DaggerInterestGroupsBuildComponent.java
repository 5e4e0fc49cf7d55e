/*
 * Wires GroupsBuildActivity to its presenter from AppComponent and an InterestGroupsBuildModule.
 * Three adapters expose AppComponent's repository manager, Gson and Application as providers, and
 * the model is built from those three. The module turns that model into the contract Model and
 * supplies the contract View, and the presenter combines the two. Injection goes through the app's
 * own BaseActivity_MembersInjector rather than a fragment injector. The Builder requires both
 * inputs, and each memoized provider yields one instance per component.
 */
package com.brimetro.musicbee.di.component;

import android.app.Application;

import com.brimetro.musicbee.contract.InterestGroupsBuildContract;
import com.brimetro.musicbee.di.module.InterestGroupsBuildModule;
import com.brimetro.musicbee.di.module.InterestGroupsBuildModule_ProvideInterestGroupsBuildModelFactory;
import com.brimetro.musicbee.di.module.InterestGroupsBuildModule_ProvideInterestGroupsBuildViewFactory;
import com.brimetro.musicbee.model.InterestGroupsBuildModel;
import com.brimetro.musicbee.model.InterestGroupsBuildModel_Factory;
import com.brimetro.musicbee.presenter.InterestGroupsBuildPresenter;
import com.brimetro.musicbee.presenter.InterestGroupsBuildPresenter_Factory;
import com.brimetro.musicbee.ui.BaseActivity_MembersInjector;
import com.brimetro.musicbee.ui.groups.GroupsBuildActivity;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerInterestGroupsBuildComponent implements InterestGroupsBuildComponent {
  /**
   * These three adapters defer every lookup to AppComponent and store nothing but the AppComponent
   * reference.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * Memoized model, created once per component the first time something downstream asks for it.
   */
  private Provider<InterestGroupsBuildModel> interestGroupsBuildModelProvider;

  private Provider<InterestGroupsBuildContract.Model> provideInterestGroupsBuildModelProvider;

  private Provider<InterestGroupsBuildContract.View> provideInterestGroupsBuildViewProvider;

  private Provider<InterestGroupsBuildPresenter> interestGroupsBuildPresenterProvider;

  private DaggerInterestGroupsBuildComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments go leaf-first because each factory captures provider fields set earlier; a field
   * read before its line would still be null. DoubleCheck.provider turns each factory into one
   * that builds on the first get and then returns the same object.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
    this.interestGroupsBuildModelProvider = DoubleCheck.provider(InterestGroupsBuildModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideInterestGroupsBuildModelProvider = DoubleCheck.provider(InterestGroupsBuildModule_ProvideInterestGroupsBuildModelFactory.create(builder.interestGroupsBuildModule, interestGroupsBuildModelProvider));
    // The View comes only from the module; it depends on no AppComponent value.
    this.provideInterestGroupsBuildViewProvider = DoubleCheck.provider(InterestGroupsBuildModule_ProvideInterestGroupsBuildViewFactory.create(builder.interestGroupsBuildModule));
    this.interestGroupsBuildPresenterProvider = DoubleCheck.provider(InterestGroupsBuildPresenter_Factory.create(provideInterestGroupsBuildModelProvider, provideInterestGroupsBuildViewProvider));
  }

  @Override
  public void inject(GroupsBuildActivity groupsBuildActivity) {
    injectGroupsBuildActivity(groupsBuildActivity);
  }

  /**
   * Hands the memoized presenter to BaseActivity_MembersInjector.injectMPresenter for this
   * activity. Injecting a second activity through the same component passes that same presenter
   * again.
   */
  private GroupsBuildActivity injectGroupsBuildActivity(GroupsBuildActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, interestGroupsBuildPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private InterestGroupsBuildModule interestGroupsBuildModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Requires both the module and AppComponent, throwing IllegalStateException for the first one
     * that is missing; the module is checked before AppComponent.
     */
    public InterestGroupsBuildComponent build() {
      if (interestGroupsBuildModule == null) {
        throw new IllegalStateException(InterestGroupsBuildModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerInterestGroupsBuildComponent(this);
    }

    /**
     * Stores the module after a null check, so a null argument fails here rather than in build.
     */
    public Builder interestGroupsBuildModule(InterestGroupsBuildModule interestGroupsBuildModule) {
      this.interestGroupsBuildModule = Preconditions.checkNotNull(interestGroupsBuildModule);
      return this;
    }

    /**
     * The last call before build wins; passing null throws NullPointerException.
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
     * Calls repositoryManager each time and converts a null result into a NullPointerException
     * with a message.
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
     * Same null rule for Gson; the model factory receives this provider, not a Gson instance.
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
     * Application lookup with the same null check.
     */
    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
