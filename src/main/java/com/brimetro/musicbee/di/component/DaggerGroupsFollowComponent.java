/*
 * Wires one presenter graph for two screens, GroupsPostFragment and NewestFragment, from the
 * app-wide AppComponent and a GroupsFollowModule. The Builder requires both inputs, and the
 * constructor links the providers once. In that chain the repository manager feeds the model, the
 * module adapts the model to the contract Model and supplies the contract View, and the presenter
 * takes both. Because the presenter provider is memoized, both fragment types injected through the
 * same component instance receive one shared presenter object.
 */
package com.brimetro.musicbee.di.component;

import com.brimetro.musicbee.contract.GroupsFollowContract;
import com.brimetro.musicbee.di.module.GroupsFollowModule;
import com.brimetro.musicbee.di.module.GroupsFollowModule_ProvideGroupsFollowModelFactory;
import com.brimetro.musicbee.di.module.GroupsFollowModule_ProvideGroupsFollowViewFactory;
import com.brimetro.musicbee.model.GroupsFollowModel;
import com.brimetro.musicbee.model.GroupsFollowModel_Factory;
import com.brimetro.musicbee.presenter.GroupsFollowPresenter;
import com.brimetro.musicbee.presenter.GroupsFollowPresenter_Factory;
import com.brimetro.musicbee.ui.fragment.post.GroupsPostFragment;
import com.brimetro.musicbee.ui.fragment.post.NewestFragment;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGroupsFollowComponent implements GroupsFollowComponent {
  /**
   * Looks up the repository manager from AppComponent on every get; caching happens only in the
   * DoubleCheck-wrapped providers that consume it.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<GroupsFollowModel> groupsFollowModelProvider;

  private Provider<GroupsFollowContract.Model> provideGroupsFollowModelProvider;

  private Provider<GroupsFollowContract.View> provideGroupsFollowViewProvider;

  private Provider<GroupsFollowPresenter> groupsFollowPresenterProvider;

  private DaggerGroupsFollowComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The lines must run in this order because each factory captures providers that earlier lines
   * assign. A field used before its line would still be null. Wrapping in DoubleCheck makes the
   * model, the contract Model, the View and the presenter each a single instance per component.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.groupsFollowModelProvider = DoubleCheck.provider(GroupsFollowModel_Factory.create(repositoryManagerProvider));
    this.provideGroupsFollowModelProvider = DoubleCheck.provider(GroupsFollowModule_ProvideGroupsFollowModelFactory.create(builder.groupsFollowModule, groupsFollowModelProvider));
    this.provideGroupsFollowViewProvider = DoubleCheck.provider(GroupsFollowModule_ProvideGroupsFollowViewFactory.create(builder.groupsFollowModule));
    this.groupsFollowPresenterProvider = DoubleCheck.provider(GroupsFollowPresenter_Factory.create(provideGroupsFollowModelProvider, provideGroupsFollowViewProvider));
  }

  /**
   * Both inject methods read from groupsFollowPresenterProvider. A GroupsPostFragment and a
   * NewestFragment injected by one component therefore get the same presenter, along with the same
   * View that the module supplied.
   */
  @Override
  public void inject(GroupsPostFragment fragmeng) {
    injectGroupsPostFragment(fragmeng);
  }

  @Override
  public void inject2(NewestFragment fragmeng) {
    injectNewestFragment(fragmeng);
  }

  private GroupsPostFragment injectGroupsPostFragment(GroupsPostFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, groupsFollowPresenterProvider.get());
    return instance;
  }

  /**
   * Same presenter as injectGroupsPostFragment; for a NewestFragment the only difference is the
   * target type.
   */
  private NewestFragment injectNewestFragment(NewestFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, groupsFollowPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private GroupsFollowModule groupsFollowModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming whichever input is unset; the module is checked first,
     * so when both are missing, the module is the one reported.
     */
    public GroupsFollowComponent build() {
      if (groupsFollowModule == null) {
        throw new IllegalStateException(GroupsFollowModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGroupsFollowComponent(this);
    }

    /**
     * Rejects null immediately, and calling it again replaces the earlier module.
     */
    public Builder groupsFollowModule(GroupsFollowModule groupsFollowModule) {
      this.groupsFollowModule = Preconditions.checkNotNull(groupsFollowModule);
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
     * Turns a null from AppComponent into a NullPointerException with a message, raised when the
     * repository manager is first needed.
     */
    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
