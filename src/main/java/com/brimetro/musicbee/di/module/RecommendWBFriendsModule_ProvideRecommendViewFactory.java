/*
 * Gives Dagger the mView held by a RecommendWBFriendsModule. It calls provideRecommendView on each
 * request and rejects a null result with a NullPointerException.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.RecommendWBContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecommendWBFriendsModule_ProvideRecommendViewFactory implements Factory<RecommendWBContract.View> {
  private final RecommendWBFriendsModule module;

  public RecommendWBFriendsModule_ProvideRecommendViewFactory(RecommendWBFriendsModule module) {  
    this.module = module;
  }

  @Override
  public RecommendWBContract.View get() {  
    // A module constructed with a null view only fails here, when the view is first requested, not
    // at construction.
    return Preconditions.checkNotNull(module.provideRecommendView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RecommendWBFriendsModule_ProvideRecommendViewFactory create(RecommendWBFriendsModule module) {  
    return new RecommendWBFriendsModule_ProvideRecommendViewFactory(module);
  }

  public static RecommendWBContract.View proxyProvideRecommendView(RecommendWBFriendsModule instance) {  
    return Preconditions.checkNotNull(instance.provideRecommendView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
