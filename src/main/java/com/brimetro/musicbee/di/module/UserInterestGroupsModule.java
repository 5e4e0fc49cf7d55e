/*
 * Dagger module for the user interest groups screen. It keeps the view given to its constructor
 * and supplies it, along with the injected UserInterestGroupsModel as the contract's Model, both
 * in activity scope.
 */
package com.brimetro.musicbee.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.contract.UserInterestGroupsContract;
import com.brimetro.musicbee.model.UserInterestGroupsModel;

import dagger.Module;
import dagger.Provides;

@Module
public class UserInterestGroupsModule {

    private UserInterestGroupsContract.View view;

    public UserInterestGroupsModule(UserInterestGroupsContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    UserInterestGroupsContract.View provideUserInterestGroupsView() {
        // Returns the constructor's view as stored; a null view fails only later, in the generated
        // factory's null check.
        return this.view;
    }

    @ActivityScope
    @Provides
    UserInterestGroupsContract.Model provideUserInterestGroupsModel(UserInterestGroupsModel model) {
        return model;
    }
}
