/*
 * Supplies the fragment's presenter at injection time. Each injectMembers call asks the provider
 * for a presenter and hands it to the base fragment's injector, which sets mPresenter. The static
 * create method only wraps the given provider in a new injector.
 */
package com.brimetro.musicbee.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.brimetro.musicbee.presenter.SearchGroupsLocalPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchGroupsLocalFragment_MembersInjector
    implements MembersInjector<SearchGroupsLocalFragment> {
  private final Provider<SearchGroupsLocalPresenter> mPresenterProvider;

  public SearchGroupsLocalFragment_MembersInjector(
      Provider<SearchGroupsLocalPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchGroupsLocalFragment> create(
      Provider<SearchGroupsLocalPresenter> mPresenterProvider) {
    return new SearchGroupsLocalFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchGroupsLocalFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
