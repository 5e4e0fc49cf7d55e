/*
 * Dagger Factory for CommentReplyContract.View. Every get returns the view stored in the module,
 * and a null view throws NullPointerException. create and the static proxy offer the same result
 * without going through the constructor or an instance.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.CommentReplyContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommentReplyModule_ProvideCommentReplyViewFactory
    implements Factory<CommentReplyContract.View> {
  private final CommentReplyModule module;

  public CommentReplyModule_ProvideCommentReplyViewFactory(CommentReplyModule module) {
    this.module = module;
  }

  @Override
  public CommentReplyContract.View get() {
    // Fails here if the module was built with a null view.
    return Preconditions.checkNotNull(
        module.provideCommentReplyView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommentReplyModule_ProvideCommentReplyViewFactory create(
      CommentReplyModule module) {
    return new CommentReplyModule_ProvideCommentReplyViewFactory(module);
  }

  /**
   * Same checked call as get, taking the module directly.
   */
  public static CommentReplyContract.View proxyProvideCommentReplyView(
      CommentReplyModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCommentReplyView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
