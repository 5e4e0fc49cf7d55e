/*
 * Dagger component in activity scope: LocationProvinceModule and the bindings AppComponent exposes
 * supply the fields injected into LocationProvinceActivity.
 */
package com.brimetro.musicbee.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.di.module.LocationProvinceModule;
import com.brimetro.musicbee.ui.activity.LocationProvinceActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = LocationProvinceModule.class)
public interface LocationProvinceComponent {
    /**
     * Call before the activity reads any injected member.
     */
    void inject(LocationProvinceActivity activity);
}
