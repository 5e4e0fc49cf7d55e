/*
 * Puts the presenter into the activity. create wraps a Provider of CommentReplyPresenter, and
 * injectMembers asks that provider for a presenter on each call and hands it, with the activity,
 * to BaseActivity_MembersInjector.injectMPresenter, which sets the mPresenter field.
 */
package com.brimetro.musicbee.ui.activity;

import com.brimetro.musicbee.presenter.CommentReplyPresenter;
import com.brimetro.musicbee.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class CommentReplyActivity_MembersInjector
    implements MembersInjector<CommentReplyActivity> {
  private final Provider<CommentReplyPresenter> mPresenterProvider;

  public CommentReplyActivity_MembersInjector(
      Provider<CommentReplyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CommentReplyActivity> create(
      Provider<CommentReplyPresenter> mPresenterProvider) {
    return new CommentReplyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CommentReplyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
