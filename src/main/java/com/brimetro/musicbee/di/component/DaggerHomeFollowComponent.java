/*
 * Wires GroupsFollow's sibling screen, FollowPostFragment, to its presenter using four values read
 * from AppComponent plus a HomeFollowModule. Adapters expose the repository manager, Gson,
 * Application and RxErrorHandler as providers. The first three build the model; the module adapts
 * the model to the contract Model and supplies the contract View. The presenter then combines
 * Model, View and the error handler. The Builder must receive both the module and AppComponent,
 * and the memoized presenter is shared by every fragment injected through one component instance.
 */
package com.brimetro.musicbee.di.component;

import android.app.Application;

import com.brimetro.musicbee.contract.HomeFollowContract;
import com.brimetro.musicbee.di.module.HomeFollowModule;
import com.brimetro.musicbee.di.module.HomeFollowModule_ProvideHomeFollowModelFactory;
import com.brimetro.musicbee.di.module.HomeFollowModule_ProvideHomeFollowViewFactory;
import com.brimetro.musicbee.model.HomeFollowModel;
import com.brimetro.musicbee.model.HomeFollowModel_Factory;
import com.brimetro.musicbee.presenter.HomeFollowPresenter;
import com.brimetro.musicbee.presenter.HomeFollowPresenter_Factory;
import com.brimetro.musicbee.ui.fragment.post.FollowPostFragment;
import com.google.gson.Gson;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerHomeFollowComponent implements HomeFollowComponent {
  /**
   * The four adapter fields call AppComponent afresh on each get; none of them caches a value.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  private Provider<HomeFollowModel> homeFollowModelProvider;

  private Provider<HomeFollowContract.Model> provideHomeFollowModelProvider;

  private Provider<HomeFollowContract.View> provideHomeFollowViewProvider;

  /**
   * Feeds only the presenter; the model does not receive the error handler.
   */
  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<HomeFollowPresenter> homeFollowPresenterProvider;

  private DaggerHomeFollowComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order follows the dependencies: the three adapters come before the model line, and the model
   * and view providers come before the presenter line. rxErrorHandlerProvider is assigned late but
   * still ahead of the presenter line. Putting it after that line would pass the presenter factory
   * a null field.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
    // The model factory receives three providers, so building the model touches AppComponent's
    // repository manager, Gson and Application; it is memoized, so this happens once per
    // component.
    this.homeFollowModelProvider = DoubleCheck.provider(HomeFollowModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideHomeFollowModelProvider = DoubleCheck.provider(HomeFollowModule_ProvideHomeFollowModelFactory.create(builder.homeFollowModule, homeFollowModelProvider));
    this.provideHomeFollowViewProvider = DoubleCheck.provider(HomeFollowModule_ProvideHomeFollowViewFactory.create(builder.homeFollowModule));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // The presenter takes the adapted contract Model rather than HomeFollowModel directly, plus
    // the View and the error handler.
    this.homeFollowPresenterProvider = DoubleCheck.provider(HomeFollowPresenter_Factory.create(provideHomeFollowModelProvider, provideHomeFollowViewProvider, rxErrorHandlerProvider));
  }

  @Override
  public void inject(FollowPostFragment fragment) {
    injectFollowPostFragment(fragment);
  }

  /**
   * The first call creates the memoized presenter and later calls reuse it, so re-injecting a
   * fragment from the same component does not give it a new presenter.
   */
  private FollowPostFragment injectFollowPostFragment(FollowPostFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, homeFollowPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private HomeFollowModule homeFollowModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException if the module or AppComponent was never supplied; the
     * module is checked first.
     */
    public HomeFollowComponent build() {
      if (homeFollowModule == null) {
        throw new IllegalStateException(HomeFollowModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeFollowComponent(this);
    }

    /**
     * Null is refused with a NullPointerException here, before build runs.
     */
    public Builder homeFollowModule(HomeFollowModule homeFollowModule) {
      this.homeFollowModule = Preconditions.checkNotNull(homeFollowModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * The same adapter pattern repeats below for Gson, Application and RxErrorHandler: hold
   * AppComponent, delegate on each get, and reject null.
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

  private static class com_jess_arms_di_component_AppComponent_gson implements Provider<Gson> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_gson(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      // A null Gson from AppComponent raises a NullPointerException when the model is first built.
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
      // The Application is fetched on each get; only the memoized model above keeps the first
      // result.
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_rxErrorHandler implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      // A null error handler surfaces as a NullPointerException when the presenter is first
      // created.
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
