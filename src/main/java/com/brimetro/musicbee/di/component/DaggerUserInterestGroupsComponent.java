/*
 * Wires the presenter for the user-interest-groups activity, with a smaller graph than the sibling
 * components. Only the repository manager is taken from AppComponent, and the presenter receives
 * no error handler. The Builder still requires both the module and AppComponent. initialize() then
 * links the adapter to the cached model, the module's Model and View bindings, and the presenter.
 * inject() stores the presenter in the activity through the base-activity injector, and that first
 * call is what creates the model and presenter.
 */
package com.brimetro.musicbee.di.component;

import com.brimetro.musicbee.contract.UserInterestGroupsContract;
import com.brimetro.musicbee.di.module.UserInterestGroupsModule;
import com.brimetro.musicbee.di.module.UserInterestGroupsModule_ProvideUserInterestGroupsModelFactory;
import com.brimetro.musicbee.di.module.UserInterestGroupsModule_ProvideUserInterestGroupsViewFactory;
import com.brimetro.musicbee.model.UserInterestGroupsModel;
import com.brimetro.musicbee.model.UserInterestGroupsModel_Factory;
import com.brimetro.musicbee.presenter.UserInterestGroupsPresenter;
import com.brimetro.musicbee.presenter.UserInterestGroupsPresenter_Factory;
import com.brimetro.musicbee.ui.activity.UserInterestGroupsActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * One model, view and presenter per component instance, each created lazily on first use.
 */
public final class DaggerUserInterestGroupsComponent implements UserInterestGroupsComponent {
  /**
   * The only AppComponent-backed provider here; each get() asks AppComponent again.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  /**
   * Cached model, reused by the contract Model binding.
   */
  private Provider<UserInterestGroupsModel> userInterestGroupsModelProvider;

  private Provider<UserInterestGroupsContract.Model> provideUserInterestGroupsModelProvider;

  private Provider<UserInterestGroupsContract.View> provideUserInterestGroupsViewProvider;

  private Provider<UserInterestGroupsPresenter> userInterestGroupsPresenterProvider;

  /**
   * Only the Builder calls this, after both inputs have passed the null checks.
   */
  private DaggerUserInterestGroupsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order is fixed by dependencies, because each factory captures providers assigned above it.
   * The DoubleCheck wrappers make each binding a lazy single instance for the component.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    // The model is built from the repository manager alone, with no Gson or Application.
    this.userInterestGroupsModelProvider = DoubleCheck.provider(UserInterestGroupsModel_Factory.create(repositoryManagerProvider));
    this.provideUserInterestGroupsModelProvider = DoubleCheck.provider(UserInterestGroupsModule_ProvideUserInterestGroupsModelFactory.create(builder.userInterestGroupsModule, userInterestGroupsModelProvider));
    this.provideUserInterestGroupsViewProvider = DoubleCheck.provider(UserInterestGroupsModule_ProvideUserInterestGroupsViewFactory.create(builder.userInterestGroupsModule));
    // The presenter takes only the Model and View bindings; unlike the other screens, no
    // RxErrorHandler is wired in.
    this.userInterestGroupsPresenterProvider = DoubleCheck.provider(UserInterestGroupsPresenter_Factory.create(provideUserInterestGroupsModelProvider, provideUserInterestGroupsViewProvider));
  }

  /**
   * Repeated calls on this component receive the same cached presenter.
   */
  @Override
  public void inject(UserInterestGroupsActivity activity) {
    injectUserInterestGroupsActivity(activity);
  }

  private UserInterestGroupsActivity injectUserInterestGroupsActivity(UserInterestGroupsActivity instance) {
    // The first get() builds the presenter, its Model and View, and the model's repository-manager
    // lookup.
    BaseActivity_MembersInjector.injectMPresenter(instance, userInterestGroupsPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private UserInterestGroupsModule userInterestGroupsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required even though only the repository manager is read from AppComponent.
     * A missing one raises IllegalStateException, with the module checked first.
     */
    public UserInterestGroupsComponent build() {
      if (userInterestGroupsModule == null) {
        throw new IllegalStateException(UserInterestGroupsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserInterestGroupsComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException; a later call replaces the stored module.
     */
    public Builder userInterestGroupsModule(UserInterestGroupsModule userInterestGroupsModule) {
      this.userInterestGroupsModule = Preconditions.checkNotNull(userInterestGroupsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Fetches the repository manager on every get(), with no caching, and rejects a null result with
   * the message below.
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
}
