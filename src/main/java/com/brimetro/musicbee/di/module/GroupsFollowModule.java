/*
 * Dagger module that supplies the groups-follow contract to fragment-scoped components. The view
 * comes from the constructor argument, and the model interface is bound to a GroupsFollowModel
 * that Dagger supplies.
 */
package com.brimetro.musicbee.di.module;

import com.jess.arms.di.scope.FragmentScope;
import com.brimetro.musicbee.contract.GroupsFollowContract;
import com.brimetro.musicbee.model.GroupsFollowModel;

import dagger.Module;
import dagger.Provides;

@Module
public class GroupsFollowModule {
    private GroupsFollowContract.View view;

    public GroupsFollowModule(GroupsFollowContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    GroupsFollowContract.View provideGroupsFollowView() {
        return view;
    }

    @FragmentScope
    @Provides
    GroupsFollowContract.Model provideGroupsFollowModel(GroupsFollowModel model) {
        return model;
    }
}
