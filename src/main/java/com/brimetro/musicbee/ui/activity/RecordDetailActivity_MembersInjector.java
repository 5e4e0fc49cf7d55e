/*
 * Supplies RecordDetailActivity with its presenter: injectMembers takes a value from the provider
 * on each call and passes it to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.brimetro.musicbee.ui.activity;

import com.brimetro.musicbee.presenter.RecordDetailPresenter;
import com.brimetro.musicbee.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordDetailActivity_MembersInjector
    implements MembersInjector<RecordDetailActivity> {
  private final Provider<RecordDetailPresenter> mPresenterProvider;

  public RecordDetailActivity_MembersInjector(Provider<RecordDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that gives the same result as calling the constructor with this provider.
   */
  public static MembersInjector<RecordDetailActivity> create(
      Provider<RecordDetailPresenter> mPresenterProvider) {
    return new RecordDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RecordDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
