/*
 * Dagger module that binds the group-rank contract. The view is the instance passed to the
 * constructor, and the model interface maps to a GroupRankModel that Dagger supplies.
 */
package com.brimetro.musicbee.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.contract.GroupRankContract;
import com.brimetro.musicbee.model.GroupRankModel;

import dagger.Module;
import dagger.Provides;

@Module
public class GroupRankModule {
    private GroupRankContract.View mView;

    public GroupRankModule(GroupRankContract.View mView) {
        this.mView = mView;
    }

    @ActivityScope
    @Provides
    public GroupRankContract.View provideView() {
        return mView;
    }

    @ActivityScope
    @Provides
    public GroupRankContract.Model provideModel(GroupRankModel model) {
        return model;
    }

}
