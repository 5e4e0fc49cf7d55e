/*
 * Builds the presenter chain for UserPublishInterestGroupsActivity. A Builder takes a
 * PublishUserInterestGroupsModule and an AppComponent, and build() refuses to continue unless both
 * are set. initialize creates a single AppComponent adapter for the repository manager and feeds
 * it to a cached UserInterestGroupsModel. The module wraps that model as the contract model and
 * provides the view, and UserInterestGroupsPresenter is built from those two. inject(activity)
 * stores that presenter in the activity through the framework's BaseActivity_MembersInjector,
 * reusing one presenter per component.
 */
package com.brimetro.musicbee.di.component;

import com.brimetro.musicbee.contract.UserInterestGroupsContract;
import com.brimetro.musicbee.di.module.PublishUserInterestGroupsModule;
import com.brimetro.musicbee.di.module.PublishUserInterestGroupsModule_ProvideUserInterestGroupsModelFactory;
import com.brimetro.musicbee.di.module.PublishUserInterestGroupsModule_ProvideUserInterestGroupsViewFactory;
import com.brimetro.musicbee.model.UserInterestGroupsModel;
import com.brimetro.musicbee.model.UserInterestGroupsModel_Factory;
import com.brimetro.musicbee.presenter.UserInterestGroupsPresenter;
import com.brimetro.musicbee.presenter.UserInterestGroupsPresenter_Factory;
import com.brimetro.musicbee.ui.activity.UserPublishInterestGroupsActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPublishUserInterestGroupsComponent implements PublishUserInterestGroupsComponent {
  /**
   * Only the repository manager is needed from the AppComponent here, so this is the sole adapter;
   * it forwards each get() without storing the result.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<UserInterestGroupsModel> userInterestGroupsModelProvider;

  private Provider<UserInterestGroupsContract.Model> provideUserInterestGroupsModelProvider;

  private Provider<UserInterestGroupsContract.View> provideUserInterestGroupsViewProvider;

  private Provider<UserInterestGroupsPresenter> userInterestGroupsPresenterProvider;

  private DaggerPublishUserInterestGroupsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    // Unlike the other screens' models, this model factory takes only the repository manager, and
    // DoubleCheck builds it once on first use.
    this.userInterestGroupsModelProvider = DoubleCheck.provider(UserInterestGroupsModel_Factory.create(repositoryManagerProvider));
    this.provideUserInterestGroupsModelProvider = DoubleCheck.provider(PublishUserInterestGroupsModule_ProvideUserInterestGroupsModelFactory.create(builder.publishUserInterestGroupsModule, userInterestGroupsModelProvider));
    // The view provider depends only on the module instance captured from the builder.
    this.provideUserInterestGroupsViewProvider = DoubleCheck.provider(PublishUserInterestGroupsModule_ProvideUserInterestGroupsViewFactory.create(builder.publishUserInterestGroupsModule));
    this.userInterestGroupsPresenterProvider = DoubleCheck.provider(UserInterestGroupsPresenter_Factory.create(provideUserInterestGroupsModelProvider, provideUserInterestGroupsViewProvider));
  }

  @Override
  public void inject(UserPublishInterestGroupsActivity activity) {
    injectUserPublishInterestGroupsActivity(activity);
  }

  private UserPublishInterestGroupsActivity injectUserPublishInterestGroupsActivity(UserPublishInterestGroupsActivity instance) {
    // The first call builds model, view and presenter in that order; every later injection through
    // this component gets the same presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, userInterestGroupsPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private PublishUserInterestGroupsModule publishUserInterestGroupsModule;

    private AppComponent appComponent;

    private Builder() {}

    public PublishUserInterestGroupsComponent build() {
      // The module check comes first, so with nothing set the exception names
      // PublishUserInterestGroupsModule.
      if (publishUserInterestGroupsModule == null) {
        throw new IllegalStateException(PublishUserInterestGroupsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPublishUserInterestGroupsComponent(this);
    }

    public Builder publishUserInterestGroupsModule(PublishUserInterestGroupsModule publishUserInterestGroupsModule) {
      // Null is rejected with NullPointerException at this point, so build() can only find null if
      // the setter was skipped.
      this.publishUserInterestGroupsModule = Preconditions.checkNotNull(publishUserInterestGroupsModule);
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
      // Runs on every get() because the adapter stores nothing; a null from the AppComponent
      // throws with this message.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
