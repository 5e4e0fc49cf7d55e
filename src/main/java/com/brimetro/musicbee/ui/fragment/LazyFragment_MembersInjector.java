/*
 * Dagger members injector for LazyFragment that takes a presenter from the provider each time
 * injectMembers runs and passes it to BaseFragment's presenter injection.
 */
package com.brimetro.musicbee.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LazyFragment_MembersInjector<P extends IPresenter> implements MembersInjector<LazyFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public LazyFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<LazyFragment<P>> create(
      Provider<P> mPresenterProvider) {
    return new LazyFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(LazyFragment<P> instance) {
    // Calls get on the provider once for each injected instance.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
