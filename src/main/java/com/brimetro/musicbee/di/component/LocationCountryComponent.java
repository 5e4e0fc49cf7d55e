/*
 * Dagger component in activity scope: LocationCountryModule and the bindings AppComponent exposes
 * supply the fields injected into LocationCountryActivity.
 */
package com.brimetro.musicbee.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.di.module.LocationCountryModule;
import com.brimetro.musicbee.ui.activity.LocationCountryActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = LocationCountryModule.class)
public interface LocationCountryComponent {
    /**
     * Call before the activity reads any injected member.
     */
    void inject(LocationCountryActivity activity);
}
