/*
 * Fragment-scoped Dagger component that injects SearchLocalResultFragment using
 * SearchLocalResultModule together with the dependencies that AppComponent exposes.
 */
package com.brimetro.musicbee.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.brimetro.musicbee.di.module.SearchLocalResultModule;
import com.brimetro.musicbee.ui.fragment.SearchLocalResultFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = SearchLocalResultModule.class)
public interface SearchLocalResultComponent {
    void inject(SearchLocalResultFragment searchLocalResultFragment);
}
