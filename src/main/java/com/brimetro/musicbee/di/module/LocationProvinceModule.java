/*
 * Supplies Dagger with the LocationProvinceContract view and model. The view is whatever instance
 * was passed to the constructor. The model binding exposes an injected LocationProvinceModel as
 * the contract's Model interface.
 */
package com.brimetro.musicbee.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.contract.LocationProvinceContract;
import com.brimetro.musicbee.model.LocationProvinceModel;

import dagger.Module;
import dagger.Provides;

/**
 * 放置提供此Activity实例的Dagger Module
 */
@Module
public class LocationProvinceModule {
    /**
     * Set once by the constructor and returned unchanged each time provideLocationProvinceView
     * runs.
     */
    private LocationProvinceContract.View view;

    /**
     * 构建LocationProvinceModule时,将View的实现类传进来,这样就可以提供View的实例
     */
    public LocationProvinceModule(LocationProvinceContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    LocationProvinceContract.View provideLocationProvinceView() {
        return this.view;
    }

    /**
     * Scoped with ActivityScope, so one component of that scope reuses a single model rather than
     * calling this again.
     */
    @ActivityScope
    @Provides
    LocationProvinceContract.Model provideLocationProvinceModel(LocationProvinceModel model) {
        return model;
    }
}
