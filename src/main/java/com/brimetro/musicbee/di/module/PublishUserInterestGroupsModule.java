/*
 * Dagger module that uses the UserInterestGroupsContract for the publish screen. The view is the
 * constructor argument, and the model interface is bound to a UserInterestGroupsModel built by
 * Dagger.
 */
package com.brimetro.musicbee.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.contract.UserInterestGroupsContract;
import com.brimetro.musicbee.model.UserInterestGroupsModel;

import dagger.Module;
import dagger.Provides;

@Module
public class PublishUserInterestGroupsModule {
    private UserInterestGroupsContract.View view;

    public PublishUserInterestGroupsModule(UserInterestGroupsContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    UserInterestGroupsContract.View provideUserInterestGroupsView() {
        return view;
    }

    @ActivityScope
    @Provides
    UserInterestGroupsContract.Model provideUserInterestGroupsModel(UserInterestGroupsModel model) {
        return model;
    }
}
