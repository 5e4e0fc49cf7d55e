/*
 * Sets the presenter of a PreAvatarActivity. Each injectMembers call takes a presenter from the
 * provider and passes it to BaseActivity_MembersInjector.injectMPresenter; create only wraps the
 * constructor.
 */
package com.brimetro.musicbee.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.brimetro.musicbee.presenter.PreAvatarPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreAvatarActivity_MembersInjector implements MembersInjector<PreAvatarActivity> {
  private final Provider<PreAvatarPresenter> mPresenterProvider;

  public PreAvatarActivity_MembersInjector(Provider<PreAvatarPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PreAvatarActivity> create(
      Provider<PreAvatarPresenter> mPresenterProvider) {
    return new PreAvatarActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PreAvatarActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
