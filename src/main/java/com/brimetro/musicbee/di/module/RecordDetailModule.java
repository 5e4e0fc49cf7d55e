/*
 * Supplies Dagger with the RecordDetail view and model. The view is the one passed to the
 * constructor, and the model is an injected RecordDetailModel exposed as
 * RecordDetailContract.Model, both scoped to ActivityScope.
 */
package com.brimetro.musicbee.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.contract.RecordDetailContract;
import com.brimetro.musicbee.model.RecordDetailModel;

import dagger.Module;
import dagger.Provides;

/**
 * 放置提供此Activity实例的Dagger Module
 */
@Module
public class RecordDetailModule {
    private RecordDetailContract.View view;

    /**
     * 构建RecordDetailModule时,将View的实现类传进来,这样就可以提供View的实例
     */
    public RecordDetailModule(RecordDetailContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    RecordDetailContract.View provideRecordDetailView() {
        return this.view;
    }

    /**
     * Only widens nothing and narrows the type: the same RecordDetailModel object received is
     * returned as the contract interface.
     */
    @ActivityScope
    @Provides
    RecordDetailContract.Model provideRecordDetailModel(RecordDetailModel model) {
        return model;
    }
}
