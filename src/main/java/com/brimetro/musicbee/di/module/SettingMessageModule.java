/*
 * Registers the SettingMessage view and model with Dagger. The view comes from the constructor,
 * and the injected SettingMessageModel is returned as the contract's Model, each under
 * ActivityScope.
 */
package com.brimetro.musicbee.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.contract.SettingMessageContract;
import com.brimetro.musicbee.model.SettingMessageModel;

import dagger.Module;
import dagger.Provides;

/**
 * 放置提供此Activity实例的Dagger Module
 */
@Module
public class SettingMessageModule {
    private SettingMessageContract.View view;

    /**
     * 构建SettingMessageModule时,将View的实现类传进来,这样就可以提供View的实例
     */
    public SettingMessageModule(SettingMessageContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SettingMessageContract.View provideSettingMessageView() {
        return this.view;
    }

    /**
     * Dagger supplies SettingMessageModel as an argument, so that class must itself be injectable;
     * the method just hands it back as the interface.
     */
    @ActivityScope
    @Provides
    SettingMessageContract.Model provideSettingMessageModel(SettingMessageModel model) {
        return model;
    }
}
