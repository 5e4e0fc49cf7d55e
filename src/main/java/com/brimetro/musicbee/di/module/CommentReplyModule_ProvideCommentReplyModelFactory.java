/*
 * Dagger Factory for CommentReplyContract.Model. get fetches a concrete CommentReplyModel from
 * modelProvider, sends it through the module's provide method and checks the result is not null.
 * create is a static wrapper around the constructor. The static proxy performs the same checked
 * call with a model the caller already has.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.CommentReplyContract;
import com.brimetro.musicbee.model.CommentReplyModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentReplyModule_ProvideCommentReplyModelFactory
    implements Factory<CommentReplyContract.Model> {
  private final CommentReplyModule module;

  /**
   * Queried on each get, so the model comes from this provider rather than being stored here.
   */
  private final Provider<CommentReplyModel> modelProvider;

  public CommentReplyModule_ProvideCommentReplyModelFactory(
      CommentReplyModule module, Provider<CommentReplyModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CommentReplyContract.Model get() {
    // A null from the provide method throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideCommentReplyModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommentReplyModule_ProvideCommentReplyModelFactory create(
      CommentReplyModule module, Provider<CommentReplyModel> modelProvider) {
    return new CommentReplyModule_ProvideCommentReplyModelFactory(module, modelProvider);
  }

  /**
   * Skips the provider; the null check and exception are the same as in get.
   */
  public static CommentReplyContract.Model proxyProvideCommentReplyModel(
      CommentReplyModule instance, CommentReplyModel model) {
    return Preconditions.checkNotNull(
        instance.provideCommentReplyModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
