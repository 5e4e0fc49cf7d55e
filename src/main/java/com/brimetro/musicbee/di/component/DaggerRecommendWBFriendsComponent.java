/*
 * Injects a presenter into RecommendWBFriendsFragment. The Builder requires a
 * RecommendWBFriendsModule and an AppComponent before build() creates the component. initialize
 * links a repository manager adapter, the concrete RecommendWBFriendModel factory, the module's
 * model and view providers, and the RecommendWBFriendsPresenter. inject(fragment) stores the
 * presenter through BaseFragment_MembersInjector, so this component serves a fragment rather than
 * an activity.
 */
package com.brimetro.musicbee.di.component;

import com.brimetro.musicbee.contract.RecommendWBContract;
import com.brimetro.musicbee.di.module.RecommendWBFriendsModule;
import com.brimetro.musicbee.di.module.RecommendWBFriendsModule_ProvideRecommendModelFactory;
import com.brimetro.musicbee.di.module.RecommendWBFriendsModule_ProvideRecommendViewFactory;
import com.brimetro.musicbee.model.RecommendWBFriendModel;
import com.brimetro.musicbee.model.RecommendWBFriendModel_Factory;
import com.brimetro.musicbee.presenter.RecommendWBFriendsPresenter;
import com.brimetro.musicbee.presenter.RecommendWBFriendsPresenter_Factory;
import com.brimetro.musicbee.ui.fragment.recommend.RecommendWBFriendsFragment;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRecommendWBFriendsComponent implements RecommendWBFriendsComponent {
  /**
   * This adapter forwards each get() to the AppComponent and keeps nothing.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<RecommendWBFriendModel> recommendWBFriendModelProvider;

  private Provider<RecommendWBContract.Model> provideRecommendModelProvider;

  private Provider<RecommendWBContract.View> provideRecommendViewProvider;

  private Provider<RecommendWBFriendsPresenter> recommendWBFriendsPresenterProvider;

  private DaggerRecommendWBFriendsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    // This factory has no DoubleCheck, so each get() on it builds a new model. It is reached only
    // through the cached provider on the next line, which asks for it once, so one model is used
    // per component.
    this.recommendWBFriendModelProvider = RecommendWBFriendModel_Factory.create(repositoryManagerProvider);
    this.provideRecommendModelProvider = DoubleCheck.provider(RecommendWBFriendsModule_ProvideRecommendModelFactory.create(builder.recommendWBFriendsModule, recommendWBFriendModelProvider));
    this.provideRecommendViewProvider = DoubleCheck.provider(RecommendWBFriendsModule_ProvideRecommendViewFactory.create(builder.recommendWBFriendsModule));
    // Presenter, view and contract model are all cached, so one component yields a single
    // presenter.
    this.recommendWBFriendsPresenterProvider = DoubleCheck.provider(RecommendWBFriendsPresenter_Factory.create(provideRecommendModelProvider, provideRecommendViewProvider));
  }

  @Override
  public void inject(RecommendWBFriendsFragment fragment) {
    injectRecommendWBFriendsFragment(fragment);
  }

  private RecommendWBFriendsFragment injectRecommendWBFriendsFragment(RecommendWBFriendsFragment instance) {
    // The first injection builds the chain, and later fragments injected by this component receive
    // the same presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, recommendWBFriendsPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private RecommendWBFriendsModule recommendWBFriendsModule;

    private AppComponent appComponent;

    private Builder() {}

    public RecommendWBFriendsComponent build() {
      // A missing module is reported before a missing AppComponent.
      if (recommendWBFriendsModule == null) {
        throw new IllegalStateException(RecommendWBFriendsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRecommendWBFriendsComponent(this);
    }

    public Builder recommendWBFriendsModule(RecommendWBFriendsModule recommendWBFriendsModule) {
      // Null fails here with NullPointerException rather than being stored.
      this.recommendWBFriendsModule = Preconditions.checkNotNull(recommendWBFriendsModule);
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
      // A null repository manager from the AppComponent throws NullPointerException with this
      // message.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
