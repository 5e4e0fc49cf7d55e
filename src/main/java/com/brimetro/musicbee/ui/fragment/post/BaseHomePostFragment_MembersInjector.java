/*
 * Dagger members injector for BaseHomePostFragment. Each injectMembers call takes one value from
 * the presenter provider and hands it to BaseFragment_MembersInjector, which writes the presenter
 * field.
 */
package com.brimetro.musicbee.ui.fragment.post;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.brimetro.musicbee.presenter.PostActionBasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseHomePostFragment_MembersInjector<T extends PostActionBasePresenter> implements MembersInjector<BaseHomePostFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseHomePostFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends PostActionBasePresenter> MembersInjector<BaseHomePostFragment<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseHomePostFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseHomePostFragment<T> instance) {
    // get() is called on every injection, so whether fragments share a presenter depends on how
    // the provider is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
