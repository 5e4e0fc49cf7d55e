/*
 * Injects the presenter into AbstractPictureListActivity through Dagger: it keeps a Provider and,
 * on each injectMembers call, takes a presenter from it and stores it through
 * BaseActivity_MembersInjector.
 */
package com.brimetro.musicbee.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.brimetro.musicbee.presenter.AbstractPictureListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractPictureListActivity_MembersInjector implements MembersInjector<AbstractPictureListActivity> {
    private final Provider<AbstractPictureListPresenter> mPresenterProvider;

    public AbstractPictureListActivity_MembersInjector(Provider<AbstractPictureListPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<AbstractPictureListActivity> create(Provider<AbstractPictureListPresenter> mPresenterProvider) {
        return new AbstractPictureListActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(AbstractPictureListActivity instance) {
        // Provider.get() runs on every injection, so whether the same presenter object is reused
        // depends on how the provider is scoped.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }

}
