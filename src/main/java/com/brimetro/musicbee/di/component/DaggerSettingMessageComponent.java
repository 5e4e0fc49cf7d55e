/*
 * Supplies the message-settings activity with its presenter. The component draws on AppComponent
 * for shared services and on SettingMessageModule for screen bindings. The Builder enforces that
 * both are present, and the constructor's initialize() wires the providers. Adapters expose the
 * repository manager, Gson and Application, which build the concrete model; the module adapts it
 * to the contract Model and provides the contract View. The presenter takes these together with
 * AppComponent's RxErrorHandler. inject() places the presenter into the activity through the
 * base-activity members injector, and nothing beyond the adapters is created before that first
 * call.
 */
package com.brimetro.musicbee.di.component;

import android.app.Application;

import com.brimetro.musicbee.contract.SettingMessageContract;
import com.brimetro.musicbee.di.module.SettingMessageModule;
import com.brimetro.musicbee.di.module.SettingMessageModule_ProvideSettingMessageModelFactory;
import com.brimetro.musicbee.di.module.SettingMessageModule_ProvideSettingMessageViewFactory;
import com.brimetro.musicbee.model.SettingMessageModel;
import com.brimetro.musicbee.model.SettingMessageModel_Factory;
import com.brimetro.musicbee.presenter.SettingMessagePresenter;
import com.brimetro.musicbee.presenter.SettingMessagePresenter_Factory;
import com.brimetro.musicbee.ui.activity.SettingMessageActivity;
import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Every cached object lives as long as this component instance; a new component yields a new
 * model, view and presenter.
 */
public final class DaggerSettingMessageComponent implements SettingMessageComponent {
  /**
   * Plain adapter, so each get() queries AppComponent directly.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * Memoised concrete model, shared by every path that needs it inside this component.
   */
  private Provider<SettingMessageModel> settingMessageModelProvider;

  private Provider<SettingMessageContract.Model> provideSettingMessageModelProvider;

  /**
   * The View binding is cached, so the module's provides method runs at most once per component.
   */
  private Provider<SettingMessageContract.View> provideSettingMessageViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<SettingMessagePresenter> settingMessagePresenterProvider;

  /**
   * Only the Builder calls this, after confirming that both the module and AppComponent are
   * non-null.
   */
  private DaggerSettingMessageComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are assigned in dependency order because each factory keeps references to the providers
   * passed in; a reordered line would capture null. DoubleCheck.provider turns each factory into a
   * lazy single instance per component, with locking for concurrent first access.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
    // The model gets providers rather than objects, so nothing is fetched from AppComponent until
    // the model is first requested.
    this.settingMessageModelProvider = DoubleCheck.provider(SettingMessageModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideSettingMessageModelProvider = DoubleCheck.provider(SettingMessageModule_ProvideSettingMessageModelFactory.create(builder.settingMessageModule, settingMessageModelProvider));
    // The View depends on the module only.
    this.provideSettingMessageViewProvider = DoubleCheck.provider(SettingMessageModule_ProvideSettingMessageViewFactory.create(builder.settingMessageModule));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // The presenter is built from the contract bindings and the error handler, not from
    // SettingMessageModel itself.
    this.settingMessagePresenterProvider = DoubleCheck.provider(SettingMessagePresenter_Factory.create(provideSettingMessageModelProvider, provideSettingMessageViewProvider, rxErrorHandlerProvider));
  }

  /**
   * Re-injecting, or injecting another activity through the same component, hands over the
   * already-created presenter.
   */
  @Override
  public void inject(SettingMessageActivity activity) {
    injectSettingMessageActivity(activity);
  }

  private SettingMessageActivity injectSettingMessageActivity(SettingMessageActivity instance) {
    // The first get() builds the presenter, which pulls in the model, the View and the
    // AppComponent services in turn.
    BaseActivity_MembersInjector.injectMPresenter(instance, settingMessagePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SettingMessageModule settingMessageModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming whichever required input is absent, checking the module
     * before AppComponent.
     */
    public SettingMessageComponent build() {
      if (settingMessageModule == null) {
        throw new IllegalStateException(SettingMessageModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingMessageComponent(this);
    }

    /**
     * Null is rejected immediately with NullPointerException; setting the module twice keeps the
     * last value.
     */
    public Builder settingMessageModule(SettingMessageModule settingMessageModule) {
      this.settingMessageModule = Preconditions.checkNotNull(settingMessageModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Calls AppComponent.repositoryManager() on every request, with no caching, and fails with the
   * message below if it returns null.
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

  /**
   * Delegates to AppComponent.gson() on each get() and rejects null.
   */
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

  /**
   * Supplies AppComponent's Application each time, failing here on null rather than inside the
   * model.
   */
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

  /**
   * Fetches the RxErrorHandler from AppComponent whenever asked, which in practice happens once,
   * when the presenter is created.
   */
  private static class com_jess_arms_di_component_AppComponent_rxErrorHandler implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
