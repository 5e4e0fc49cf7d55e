/*
 * Dagger module for the local search result screen. It keeps the view given to its constructor and
 * supplies it, along with the injected SearchLocalResultModel as the contract's Model, both in
 * fragment scope.
 */
package com.brimetro.musicbee.di.module;

import com.jess.arms.di.scope.FragmentScope;
import com.brimetro.musicbee.contract.SearchLocalResultContract;
import com.brimetro.musicbee.model.SearchLocalResultModel;

import dagger.Module;
import dagger.Provides;

@Module
public class SearchLocalResultModule {
    private SearchLocalResultContract.View view;

    public SearchLocalResultModule(SearchLocalResultContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    SearchLocalResultContract.View provideSearchLocalResultView() {
        // Returns the constructor's view as stored; a null view fails only later, in the generated
        // factory's null check.
        return this.view;
    }

    @FragmentScope
    @Provides
    SearchLocalResultContract.Model provideSearchLocalResultModel(SearchLocalResultModel model) {
        return model;
    }
}
