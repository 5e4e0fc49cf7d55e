/*
 * Dagger members injector for the repost list: it keeps the presenter provider and, in
 * injectMembers, takes a presenter from it and passes it to the base activity's helper, which sets
 * mPresenter.
 */
package com.brimetro.musicbee.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.brimetro.musicbee.presenter.TransmitListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransmitListActivity_MembersInjector implements MembersInjector<TransmitListActivity> {
  private final Provider<TransmitListPresenter> mPresenterProvider;

  public TransmitListActivity_MembersInjector(Provider<TransmitListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TransmitListActivity> create(
      Provider<TransmitListPresenter> mPresenterProvider) {
    return new TransmitListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TransmitListActivity instance) {
    // A new value is requested from the provider on each call; whether it is a fresh instance
    // depends on that provider's binding.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
