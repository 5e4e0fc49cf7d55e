/*
 * Registers the PreAvatar view and model with Dagger under ActivityScope. It returns the view held
 * since construction and exposes the injected PreAvatarModel as PreAvatarContract.Model.
 */
package com.brimetro.musicbee.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.contract.PreAvatarContract;
import com.brimetro.musicbee.model.PreAvatarModel;

import dagger.Module;
import dagger.Provides;

/**
 * 放置提供此Activity实例的Dagger Module
 */
@Module
public class PreAvatarModule {
    private PreAvatarContract.View view;

    /**
     * 构建PreAvatarModule时,将View的实现类传进来,这样就可以提供View的实例
     */
    public PreAvatarModule(PreAvatarContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    PreAvatarContract.View providePreAvatarView() {
        return this.view;
    }

    /**
     * PreAvatarModel arrives as a parameter, so Dagger must be able to build it; this method only
     * narrows its type to the contract.
     */
    @ActivityScope
    @Provides
    PreAvatarContract.Model providePreAvatarModel(PreAvatarModel model) {
        return model;
    }
}
