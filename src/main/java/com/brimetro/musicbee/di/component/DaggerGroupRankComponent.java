/*
 * Wires the objects that GroupRankFragment needs, starting from the app-wide AppComponent and a
 * GroupRankModule. The Builder collects both inputs, and the constructor links a chain of
 * providers once. In that chain the repository manager feeds the model, the module turns that
 * model into the contract Model and supplies the contract View, and both go to the presenter.
 * Apart from the repository-manager adapter, every link is memoized, so one component instance
 * hands the same presenter to every fragment it injects.
 */
package com.brimetro.musicbee.di.component;

import com.brimetro.musicbee.contract.GroupRankContract;
import com.brimetro.musicbee.di.module.GroupRankModule;
import com.brimetro.musicbee.di.module.GroupRankModule_ProvideModelFactory;
import com.brimetro.musicbee.di.module.GroupRankModule_ProvideViewFactory;
import com.brimetro.musicbee.model.GroupRankModel;
import com.brimetro.musicbee.model.GroupRankModel_Factory;
import com.brimetro.musicbee.presenter.GroupRankPresenter;
import com.brimetro.musicbee.presenter.GroupRankPresenter_Factory;
import com.brimetro.musicbee.ui.account.recommend.groups.GroupRankFragment;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGroupRankComponent implements GroupRankComponent {
  /**
   * Adapter that asks AppComponent for its repository manager on each get; unlike the fields
   * below, it is not wrapped in DoubleCheck.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<GroupRankModel> groupRankModelProvider;

  private Provider<GroupRankContract.Model> provideModelProvider;

  private Provider<GroupRankContract.View> provideViewProvider;

  private Provider<GroupRankPresenter> groupRankPresenterProvider;

  private DaggerGroupRankComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each assignment uses providers set on earlier lines, so the order is fixed: moving a line
   * above its inputs would give a factory a field that is still null. DoubleCheck.provider makes
   * the wrapped provider create its value on the first get and return that same value afterwards.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.groupRankModelProvider = DoubleCheck.provider(GroupRankModel_Factory.create(repositoryManagerProvider));
    this.provideModelProvider = DoubleCheck.provider(GroupRankModule_ProvideModelFactory.create(builder.groupRankModule, groupRankModelProvider));
    this.provideViewProvider = DoubleCheck.provider(GroupRankModule_ProvideViewFactory.create(builder.groupRankModule));
    this.groupRankPresenterProvider = DoubleCheck.provider(GroupRankPresenter_Factory.create(provideModelProvider, provideViewProvider));
  }

  @Override
  public void inject(GroupRankFragment fragment) {
    injectGroupRankFragment(fragment);
  }

  /**
   * The presenter provider's first get is the point at which the memoized presenter is first
   * produced, so nothing behind it exists until a fragment is injected.
   */
  private GroupRankFragment injectGroupRankFragment(GroupRankFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, groupRankPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private GroupRankModule groupRankModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; if either setter was never called, this throws
     * IllegalStateException naming the missing type instead of returning a component with a null
     * dependency.
     */
    public GroupRankComponent build() {
      if (groupRankModule == null) {
        throw new IllegalStateException(GroupRankModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGroupRankComponent(this);
    }

    /**
     * A null argument fails here with a NullPointerException, so the checks in build only catch
     * setters that were never called.
     */
    public Builder groupRankModule(GroupRankModule groupRankModule) {
      this.groupRankModule = Preconditions.checkNotNull(groupRankModule);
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
     * If AppComponent returns null, a NullPointerException is raised at this point of use, not
     * when the component is built.
     */
    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
