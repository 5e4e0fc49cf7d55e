/*
 * Dagger module for the interest-group build activity scope. It hands out the view passed to its
 * constructor and binds the model interface to an InterestGroupsBuildModel that Dagger constructs.
 */
package com.brimetro.musicbee.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.contract.InterestGroupsBuildContract;
import com.brimetro.musicbee.model.InterestGroupsBuildModel;

import dagger.Module;
import dagger.Provides;

@Module
public class InterestGroupsBuildModule {
    private InterestGroupsBuildContract.View view;

    public InterestGroupsBuildModule(InterestGroupsBuildContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    InterestGroupsBuildContract.View provideInterestGroupsBuildView() {
        return view;
    }

    @ActivityScope
    @Provides
    InterestGroupsBuildContract.Model provideInterestGroupsBuildModel(InterestGroupsBuildModel model) {
        return model;
    }
}
