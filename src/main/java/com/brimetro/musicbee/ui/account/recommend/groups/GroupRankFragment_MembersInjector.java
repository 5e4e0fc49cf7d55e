/*
 * Fills the fragment's presenter: each injectMembers call takes a GroupRankPresenter from the
 * provider and hands it to the base fragment's injector, which stores it on the instance.
 */
package com.brimetro.musicbee.ui.account.recommend.groups;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.brimetro.musicbee.presenter.GroupRankPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupRankFragment_MembersInjector implements MembersInjector<GroupRankFragment> {
  private final Provider<GroupRankPresenter> mPresenterProvider;

  public GroupRankFragment_MembersInjector(Provider<GroupRankPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GroupRankFragment> create(
      Provider<GroupRankPresenter> mPresenterProvider) {
    return new GroupRankFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GroupRankFragment instance) {
    // A fresh get is made on each injection, so whether instances are shared depends on the
    // provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
