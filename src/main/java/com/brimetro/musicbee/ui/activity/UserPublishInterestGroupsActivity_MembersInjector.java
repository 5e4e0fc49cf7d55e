/*
 * Dagger members injector for UserPublishInterestGroupsActivity. It takes the same
 * UserInterestGroupsPresenter type as the plain interest-groups screen and hands one from the
 * provider to the base activity's presenter injector.
 */
package com.brimetro.musicbee.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.brimetro.musicbee.presenter.UserInterestGroupsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserPublishInterestGroupsActivity_MembersInjector implements MembersInjector<UserPublishInterestGroupsActivity> {
  private final Provider<UserInterestGroupsPresenter> mPresenterProvider;

  public UserPublishInterestGroupsActivity_MembersInjector(
      Provider<UserInterestGroupsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserPublishInterestGroupsActivity> create(
      Provider<UserInterestGroupsPresenter> mPresenterProvider) {
    return new UserPublishInterestGroupsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserPublishInterestGroupsActivity instance) {
    // get runs on each injection, so whether instances are shared depends on the provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
