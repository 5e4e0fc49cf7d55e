/*
 * Binds the RecommendWB contract for Dagger. mView, taken from the constructor, is returned as the
 * view. An injected RecommendWBFriendModel is returned as RecommendWBContract.Model, both under
 * ActivityScope.
 */
package com.brimetro.musicbee.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.contract.RecommendWBContract;
import com.brimetro.musicbee.model.RecommendWBFriendModel;

import dagger.Module;
import dagger.Provides;

/**
 * 放置提供此Activity实例的Dagger Module
 */
@Module
public class RecommendWBFriendsModule {
    private RecommendWBContract.View mView;

    /**
     * 构建RecommendWBFriendsModule时,将View的实现类传进来,这样就可以提供View的实例
     */
    public RecommendWBFriendsModule(RecommendWBContract.View view) {
        this.mView = view;
    }

    @ActivityScope
    @Provides
    RecommendWBContract.View provideRecommendView() {
        return this.mView;
    }

    /**
     * The parameter is RecommendWBFriendModel rather than the contract type, so Dagger must know
     * how to construct that class.
     */
    @ActivityScope
    @Provides
    RecommendWBContract.Model provideRecommendModel(RecommendWBFriendModel model) {
        return model;
    }
}
