/*
 * Builds the dependency graph for the comment-reply screen and injects its presenter into
 * CommentReplyActivity. The builder takes a CommentReplyModule and an AppComponent, and initialize
 * wires providers in dependency order. App-wide objects are read from AppComponent, the model is
 * built from the repository manager, Gson and Application, and the module turns it into the
 * contract Model and supplies the View. The presenter combines these with the error handler, image
 * loader and app manager. The model, contract Model, View and presenter providers are wrapped in
 * DoubleCheck, so one component hands out a single instance of each.
 */
package com.brimetro.musicbee.di.component;

import android.app.Application;

import com.brimetro.musicbee.contract.CommentReplyContract;
import com.brimetro.musicbee.di.module.CommentReplyModule;
import com.brimetro.musicbee.di.module.CommentReplyModule_ProvideCommentReplyModelFactory;
import com.brimetro.musicbee.di.module.CommentReplyModule_ProvideCommentReplyViewFactory;
import com.brimetro.musicbee.model.CommentReplyModel;
import com.brimetro.musicbee.model.CommentReplyModel_Factory;
import com.brimetro.musicbee.presenter.CommentReplyPresenter;
import com.brimetro.musicbee.presenter.CommentReplyPresenter_Factory;
import com.brimetro.musicbee.ui.BaseActivity_MembersInjector;
import com.brimetro.musicbee.ui.activity.CommentReplyActivity;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerCommentReplyComponent implements CommentReplyComponent {
  /**
   * The AppComponent adapter fields call AppComponent again on every get() and cache nothing here,
   * so any reuse of those objects depends on AppComponent itself.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  private Provider<CommentReplyModel> commentReplyModelProvider;

  private Provider<CommentReplyContract.Model> provideCommentReplyModelProvider;

  private Provider<CommentReplyContract.View> provideCommentReplyViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private com_jess_arms_di_component_AppComponent_imageLoader imageLoaderProvider;

  private com_jess_arms_di_component_AppComponent_appManager appManagerProvider;

  private Provider<CommentReplyPresenter> commentReplyPresenterProvider;

  /**
   * The constructor is private, so instances come only from Builder.build(), which has already
   * checked that both inputs are set.
   */
  private DaggerCommentReplyComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each provider must be assigned before any factory that takes it, because the factories
    // capture the references passed here; moving a line below its consumer would hand that factory
    // a null provider.
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
    // With DoubleCheck, the first get() builds the model and every later get() on this component
    // returns that same object, using double-checked locking so concurrent callers also receive
    // one instance.
    this.commentReplyModelProvider = DoubleCheck.provider(CommentReplyModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideCommentReplyModelProvider = DoubleCheck.provider(CommentReplyModule_ProvideCommentReplyModelFactory.create(builder.commentReplyModule, commentReplyModelProvider));
    // The View is produced by the supplied module's factory and cached after the first call.
    this.provideCommentReplyViewProvider = DoubleCheck.provider(CommentReplyModule_ProvideCommentReplyViewFactory.create(builder.commentReplyModule));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
    // applicationProvider is shared with the model above, and the presenter receives the cached
    // contract Model and View, so model and presenter see the same instances.
    this.commentReplyPresenterProvider = DoubleCheck.provider(CommentReplyPresenter_Factory.create(provideCommentReplyModelProvider, provideCommentReplyViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(CommentReplyActivity activity) {
    injectCommentReplyActivity(activity);
  }

  private CommentReplyActivity injectCommentReplyActivity(CommentReplyActivity instance) {
    // get() on the scoped provider builds the whole chain on first use; a second activity injected
    // by the same component receives the same presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, commentReplyPresenterProvider.get());
    return instance;
  }

  /**
   * Both setters reject null immediately with a NullPointerException, and build() rejects a
   * missing one with an IllegalStateException that names the class.
   */
  public static final class Builder {
    private CommentReplyModule commentReplyModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checking here makes a missing module or AppComponent fail when the component is built rather
     * than at the first injection.
     */
    public CommentReplyComponent build() {
      if (commentReplyModule == null) {
        throw new IllegalStateException(CommentReplyModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCommentReplyComponent(this);
    }

    public Builder commentReplyModule(CommentReplyModule commentReplyModule) {
      this.commentReplyModule = Preconditions.checkNotNull(commentReplyModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * This adapter holds the AppComponent and delegates each get() to repositoryManager().
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // checkNotNull turns a null from the AppComponent method into a NullPointerException with
      // this message at the moment get() is called.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This adapter follows the same pattern for Gson, fetched from gson() on each call.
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
   * This adapter returns the Application from application(), and the model and presenter factories
   * both use it.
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
   * This adapter fetches the RxErrorHandler from rxErrorHandler() on each get(), and only the
   * presenter factory uses it.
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

  /**
   * This adapter fetches the ImageLoader from imageLoader() on each get() and passes it only to
   * the presenter.
   */
  private static class com_jess_arms_di_component_AppComponent_imageLoader implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_imageLoader(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This adapter fetches the AppManager from appManager() on each get() and passes it only to the
   * presenter.
   */
  private static class com_jess_arms_di_component_AppComponent_appManager implements Provider<AppManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
