/*
 * Injects the presenter into GroupsBuildActivity: each injectMembers call takes a presenter from
 * the stored provider and hands it to the base activity's injector.
 */
package com.brimetro.musicbee.ui.groups;

import com.brimetro.musicbee.presenter.InterestGroupsBuildPresenter;
import com.brimetro.musicbee.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupsBuildActivity_MembersInjector
    implements MembersInjector<GroupsBuildActivity> {
  private final Provider<InterestGroupsBuildPresenter> mPresenterProvider;

  public GroupsBuildActivity_MembersInjector(
      Provider<InterestGroupsBuildPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GroupsBuildActivity> create(
      Provider<InterestGroupsBuildPresenter> mPresenterProvider) {
    return new GroupsBuildActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GroupsBuildActivity instance) {
    // The provider is queried on every call, so whether instances are shared depends on how that
    // provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
