/*
 * Gives a ProductionLikesActivity its presenter. On each injectMembers call, it asks the provider
 * it was built with, directly or through create, for a ProductionLikesPresenter. It then passes
 * the presenter to the base activity's injector, which stores it as the activity's mPresenter.
 */
package com.brimetro.musicbee.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.brimetro.musicbee.presenter.ProductionLikesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductionLikesActivity_MembersInjector implements MembersInjector<ProductionLikesActivity> {
  private final Provider<ProductionLikesPresenter> mPresenterProvider;

  public ProductionLikesActivity_MembersInjector(
      Provider<ProductionLikesPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProductionLikesActivity> create(
      Provider<ProductionLikesPresenter> mPresenterProvider) {
    return new ProductionLikesActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProductionLikesActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
