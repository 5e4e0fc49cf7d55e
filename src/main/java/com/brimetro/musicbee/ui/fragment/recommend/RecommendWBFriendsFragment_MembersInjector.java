/*
 * Supplies a presenter to a RecommendWBFriendsFragment. It keeps the provider given at
 * construction, and on each injectMembers call it takes one presenter from that provider and
 * stores it in the fragment's base-class presenter field.
 */
package com.brimetro.musicbee.ui.fragment.recommend;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.brimetro.musicbee.presenter.RecommendWBFriendsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendWBFriendsFragment_MembersInjector implements MembersInjector<RecommendWBFriendsFragment> {
  private final Provider<RecommendWBFriendsPresenter> mPresenterProvider;

  public RecommendWBFriendsFragment_MembersInjector(
      Provider<RecommendWBFriendsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RecommendWBFriendsFragment> create(
      Provider<RecommendWBFriendsPresenter> mPresenterProvider) {
    return new RecommendWBFriendsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RecommendWBFriendsFragment instance) {
    // The provider is asked again on every call, so whether fragments share a presenter depends on
    // the provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
