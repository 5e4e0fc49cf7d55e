/*
 * Dagger module for the local group search fragment. The view passed to its constructor is
 * returned as the contract view, and the contract model is bound to a SearchGroupsLocalModel that
 * Dagger supplies.
 */
package com.brimetro.musicbee.di.module;

import com.jess.arms.di.scope.FragmentScope;
import com.brimetro.musicbee.contract.SearchGroupsLocalContract;
import com.brimetro.musicbee.model.SearchGroupsLocalModel;

import dagger.Module;
import dagger.Provides;

@Module
public class SearchGroupsLocalModule {
    private SearchGroupsLocalContract.View view;

    public SearchGroupsLocalModule(SearchGroupsLocalContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    SearchGroupsLocalContract.View provideSearchGroupsLocalView() {
        return view;
    }

    @FragmentScope
    @Provides
    SearchGroupsLocalContract.Model provideSearchGroupsLocalModel(SearchGroupsLocalModel model) {
        return model;
    }
}
