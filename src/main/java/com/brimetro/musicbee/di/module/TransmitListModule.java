/*
 * Provides the TransmitList view and model to Dagger. It returns the view stored at construction
 * and exposes an injected TransmitListModel as TransmitListContract.Model, both scoped with
 * ActivityScope.
 */
package com.brimetro.musicbee.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.contract.TransmitListContract;
import com.brimetro.musicbee.model.TransmitListModel;

import dagger.Module;
import dagger.Provides;

/**
 * 放置提供此Activity实例的Dagger Module
 */
@Module
public class TransmitListModule {
    private TransmitListContract.View view;

    /**
     * 构建TransmitListModule时,将View的实现类传进来,这样就可以提供View的实例
     */
    public TransmitListModule(TransmitListContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    TransmitListContract.View provideTransmitListView(){
        return this.view;
    }

    /**
     * TransmitListModel is taken as a parameter, so Dagger must be able to create it; the same
     * object comes back typed as the contract.
     */
    @ActivityScope
    @Provides
    TransmitListContract.Model provideTransmitListModel(TransmitListModel model){
        return model;
    }
}
