/*
 * Dagger component in activity scope: LocationCityModule and AppComponent's exposed bindings
 * supply the fields injected into LocationCityActivity.
 */
package com.brimetro.musicbee.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.di.module.LocationCityModule;
import com.brimetro.musicbee.ui.activity.LocationCityActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = LocationCityModule.class)
public interface LocationCityComponent {
    /**
     * Call before the activity reads any injected member.
     */
    void inject(LocationCityActivity activity);
}
