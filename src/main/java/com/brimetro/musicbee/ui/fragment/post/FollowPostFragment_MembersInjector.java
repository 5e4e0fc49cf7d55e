/*
 * Dagger members injector for FollowPostFragment. It takes a HomeFollowPresenter from the provider
 * and passes it to BaseFragment_MembersInjector, which writes the fragment's presenter field.
 */
package com.brimetro.musicbee.ui.fragment.post;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.brimetro.musicbee.presenter.HomeFollowPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowPostFragment_MembersInjector implements MembersInjector<FollowPostFragment> {
  private final Provider<HomeFollowPresenter> mPresenterProvider;

  public FollowPostFragment_MembersInjector(Provider<HomeFollowPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FollowPostFragment> create(
      Provider<HomeFollowPresenter> mPresenterProvider) {
    return new FollowPostFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FollowPostFragment instance) {
    // One provider call per injected fragment; sharing depends on the provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
