/*
 * Builds the record-detail activity's presenter, which needs more application services than the
 * model alone. Builder.build() demands a RecordDetailModule and an AppComponent and then
 * constructs the component, whose initialize creates AppComponent adapters, a cached
 * RecordDetailModel from the repository manager, Gson and Application, and the module's cached
 * contract model and view. It then adapts the RxErrorHandler, ImageLoader and AppManager.
 * RecordDetailPresenter takes six inputs: model, view, error handler, application, image loader
 * and app manager. inject(activity) stores that presenter through the app's own ui-package
 * BaseActivity_MembersInjector, and caching keeps one presenter per component.
 */
package com.brimetro.musicbee.di.component;

import android.app.Application;

import com.brimetro.musicbee.contract.RecordDetailContract;
import com.brimetro.musicbee.di.module.RecordDetailModule;
import com.brimetro.musicbee.di.module.RecordDetailModule_ProvideRecordDetailModelFactory;
import com.brimetro.musicbee.di.module.RecordDetailModule_ProvideRecordDetailViewFactory;
import com.brimetro.musicbee.model.RecordDetailModel;
import com.brimetro.musicbee.model.RecordDetailModel_Factory;
import com.brimetro.musicbee.presenter.RecordDetailPresenter;
import com.brimetro.musicbee.presenter.RecordDetailPresenter_Factory;
import com.brimetro.musicbee.ui.BaseActivity_MembersInjector;
import com.brimetro.musicbee.ui.activity.RecordDetailActivity;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerRecordDetailComponent implements RecordDetailComponent {
  /**
   * Every com_jess_arms adapter field here wraps the same AppComponent and queries it on each
   * get(), with no caching; only the DoubleCheck providers keep their results.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  /**
   * This Application adapter is shared: the model factory and the presenter factory both read it.
   */
  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  private Provider<RecordDetailModel> recordDetailModelProvider;

  private Provider<RecordDetailContract.Model> provideRecordDetailModelProvider;

  private Provider<RecordDetailContract.View> provideRecordDetailViewProvider;

  /**
   * The next three adapters are used only by the presenter, and are assigned just before the
   * presenter provider that captures them.
   */
  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private com_jess_arms_di_component_AppComponent_imageLoader imageLoaderProvider;

  private com_jess_arms_di_component_AppComponent_appManager appManagerProvider;

  private Provider<RecordDetailPresenter> recordDetailPresenterProvider;

  private DaggerRecordDetailComponent(Builder builder) {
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
    // DoubleCheck builds the model once, when it is first needed, fetching the repository manager,
    // Gson and Application at that moment.
    this.recordDetailModelProvider = DoubleCheck.provider(RecordDetailModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The builder's module turns the cached concrete model into the contract model; that result is
    // cached too.
    this.provideRecordDetailModelProvider = DoubleCheck.provider(RecordDetailModule_ProvideRecordDetailModelFactory.create(builder.recordDetailModule, recordDetailModelProvider));
    this.provideRecordDetailViewProvider = DoubleCheck.provider(RecordDetailModule_ProvideRecordDetailViewFactory.create(builder.recordDetailModule));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
    // The argument order must match the presenter factory's parameter order: model, view, error
    // handler, application, image loader, app manager. Only the first two are cached here, so the
    // other four come straight from the AppComponent when the presenter is first built.
    this.recordDetailPresenterProvider = DoubleCheck.provider(RecordDetailPresenter_Factory.create(provideRecordDetailModelProvider, provideRecordDetailViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(RecordDetailActivity activity) {
    injectRecordDetailActivity(activity);
  }

  private RecordDetailActivity injectRecordDetailActivity(RecordDetailActivity instance) {
    // The first call builds the model and view, reads the four AppComponent services and creates
    // the presenter. Later injections through this component reuse that presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, recordDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private RecordDetailModule recordDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    public RecordDetailComponent build() {
      // Validation order: the module first, then the AppComponent, each reported with
      // IllegalStateException naming the missing class.
      if (recordDetailModule == null) {
        throw new IllegalStateException(RecordDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRecordDetailComponent(this);
    }

    public Builder recordDetailModule(RecordDetailModule recordDetailModule) {
      // checkNotNull throws NullPointerException immediately on null, so a null argument never
      // reaches build().
      this.recordDetailModule = Preconditions.checkNotNull(recordDetailModule);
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
      // A null from the AppComponent is turned into a NullPointerException with this message on
      // every call.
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

  private static class com_jess_arms_di_component_AppComponent_rxErrorHandler implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      // Runs on each get(); since the presenter is cached, in practice this is reached when the
      // first presenter is built.
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_imageLoader implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_imageLoader(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      // A null image loader from the AppComponent fails here rather than inside the presenter
      // factory.
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_appManager implements Provider<AppManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      // Non-null is checked on every request because this adapter stores nothing.
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
