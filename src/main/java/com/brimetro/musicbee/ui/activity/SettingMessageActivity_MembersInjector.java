/*
 * Injects the presenter into a SettingMessageActivity, taking one instance from the provider on
 * each injectMembers call and handing it to the base activity's injector helper.
 */
package com.brimetro.musicbee.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.brimetro.musicbee.presenter.SettingMessagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SettingMessageActivity_MembersInjector implements MembersInjector<SettingMessageActivity> {
  private final Provider<SettingMessagePresenter> mPresenterProvider;

  public SettingMessageActivity_MembersInjector(
      Provider<SettingMessagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SettingMessageActivity> create(
      Provider<SettingMessagePresenter> mPresenterProvider) {
    return new SettingMessageActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SettingMessageActivity instance) {
    // Whether get returns a new or a shared presenter depends on the provider's scope; this class
    // only passes it on.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
