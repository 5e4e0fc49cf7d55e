/*
 * Supplies NewestFragment with its presenter through Dagger: create wraps a Provider, and each
 * injectMembers call fetches a presenter and hands it to the base fragment injector.
 */
package com.brimetro.musicbee.ui.fragment.post;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.brimetro.musicbee.presenter.GroupsFollowPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewestFragment_MembersInjector implements MembersInjector<NewestFragment> {
  private final Provider<GroupsFollowPresenter> mPresenterProvider;

  public NewestFragment_MembersInjector(Provider<GroupsFollowPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewestFragment> create(
      Provider<GroupsFollowPresenter> mPresenterProvider) {
    return new NewestFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewestFragment instance) {
    // A presenter is fetched from the Provider each time this runs.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
