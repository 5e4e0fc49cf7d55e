/*
 * Produces RecommendWBContract.Model by taking a RecommendWBFriendModel from modelProvider and
 * passing it through provideRecommendModel. Both get and the static proxy route the value through
 * Preconditions.checkNotNull, so a null return surfaces as a NullPointerException with the stated
 * message.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.RecommendWBContract;
import com.brimetro.musicbee.model.RecommendWBFriendModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecommendWBFriendsModule_ProvideRecommendModelFactory implements Factory<RecommendWBContract.Model> {
  private final RecommendWBFriendsModule module;

  private final Provider<RecommendWBFriendModel> modelProvider;

  public RecommendWBFriendsModule_ProvideRecommendModelFactory(
      RecommendWBFriendsModule module, Provider<RecommendWBFriendModel> modelProvider) {  
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public RecommendWBContract.Model get() {  
    // A new provider lookup happens on each call; nothing here caches the model between requests.
    return Preconditions.checkNotNull(module.provideRecommendModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RecommendWBFriendsModule_ProvideRecommendModelFactory create(RecommendWBFriendsModule module, Provider<RecommendWBFriendModel> modelProvider) {  
    return new RecommendWBFriendsModule_ProvideRecommendModelFactory(module, modelProvider);
  }

  /**
   * For callers that already hold a RecommendWBFriendModel; it applies the same module method and
   * null check without touching a provider.
   */
  public static RecommendWBContract.Model proxyProvideRecommendModel(RecommendWBFriendsModule instance, RecommendWBFriendModel model) {  
    return Preconditions.checkNotNull(instance.provideRecommendModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
