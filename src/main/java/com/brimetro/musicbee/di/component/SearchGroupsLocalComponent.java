/*
 * Fragment-scoped Dagger component that injects SearchGroupsLocalFragment, combining
 * SearchGroupsLocalModule's view and model bindings with those exposed by AppComponent.
 */
package com.brimetro.musicbee.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.brimetro.musicbee.di.module.SearchGroupsLocalModule;
import com.brimetro.musicbee.ui.fragment.SearchGroupsLocalFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = SearchGroupsLocalModule.class)
public interface SearchGroupsLocalComponent {
    void inject(SearchGroupsLocalFragment fragment);
}
