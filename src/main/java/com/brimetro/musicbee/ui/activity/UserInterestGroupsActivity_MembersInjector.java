/*
 * Dagger members injector for UserInterestGroupsActivity. injectMembers takes a
 * UserInterestGroupsPresenter from the provider and passes it, with the activity, to the base
 * activity's presenter injector.
 */
package com.brimetro.musicbee.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.brimetro.musicbee.presenter.UserInterestGroupsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInterestGroupsActivity_MembersInjector implements MembersInjector<UserInterestGroupsActivity> {
  private final Provider<UserInterestGroupsPresenter> mPresenterProvider;

  public UserInterestGroupsActivity_MembersInjector(
      Provider<UserInterestGroupsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserInterestGroupsActivity> create(
      Provider<UserInterestGroupsPresenter> mPresenterProvider) {
    return new UserInterestGroupsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserInterestGroupsActivity instance) {
    // get is called on every injection, so whether activities share a presenter depends on how the
    // provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
