/*
 * Dagger members injector for the search history fragment: it keeps a presenter provider and, on
 * each injectMembers call, gets a presenter from it and stores it through the base fragment's
 * injector.
 */
package com.brimetro.musicbee.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.brimetro.musicbee.presenter.SearchLocalResultPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchLocalResultFragment_MembersInjector implements MembersInjector<SearchLocalResultFragment> {
  private final Provider<SearchLocalResultPresenter> mPresenterProvider;

  public SearchLocalResultFragment_MembersInjector(
      Provider<SearchLocalResultPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchLocalResultFragment> create(
      Provider<SearchLocalResultPresenter> mPresenterProvider) {
    return new SearchLocalResultFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchLocalResultFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
