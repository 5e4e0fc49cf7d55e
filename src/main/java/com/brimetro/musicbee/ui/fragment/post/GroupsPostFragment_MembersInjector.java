/*
 * Supplies GroupsPostFragment with its presenter through Dagger: create wraps a Provider, and each
 * injectMembers call pulls a presenter from it and passes it to the base fragment injector.
 */
package com.brimetro.musicbee.ui.fragment.post;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.brimetro.musicbee.presenter.GroupsFollowPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupsPostFragment_MembersInjector implements MembersInjector<GroupsPostFragment> {
  private final Provider<GroupsFollowPresenter> mPresenterProvider;

  public GroupsPostFragment_MembersInjector(Provider<GroupsFollowPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GroupsPostFragment> create(
      Provider<GroupsFollowPresenter> mPresenterProvider) {
    return new GroupsPostFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GroupsPostFragment instance) {
    // A presenter is fetched from the Provider on every call, so its scoping decides whether
    // instances are shared.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
