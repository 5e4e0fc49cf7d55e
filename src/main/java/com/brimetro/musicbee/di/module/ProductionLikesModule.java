/*
 * Provides the ProductionLikes view and model to Dagger. The view is the instance given at
 * construction, and the model is an injected ProductionLikesModel handed out as the contract's
 * Model type.
 */
package com.brimetro.musicbee.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.contract.ProductionLikesContract;
import com.brimetro.musicbee.model.ProductionLikesModel;

import dagger.Module;
import dagger.Provides;

/**
 * 放置提供此Activity实例的Dagger Module
 */
@Module
public class ProductionLikesModule {
    private ProductionLikesContract.View view;

    /**
     * 构建ProductionLikesModule时,将View的实现类传进来,这样就可以提供View的实例
     */
    public ProductionLikesModule(ProductionLikesContract.View view) {
        this.view = view;
    }

    /**
     * Scoped with ActivityScope, so within one component of that scope Dagger reuses the first
     * result.
     */
    @ActivityScope
    @Provides
    ProductionLikesContract.View provideProductionLikesView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    ProductionLikesContract.Model provideProductionLikesModel(ProductionLikesModel model) {
        return model;
    }
}
