/*
 * Dagger component in activity scope: ProductionLikesModule and the bindings AppComponent exposes
 * supply the fields injected into ProductionLikesActivity.
 */
package com.brimetro.musicbee.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.di.module.ProductionLikesModule;
import com.brimetro.musicbee.ui.activity.ProductionLikesActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ProductionLikesModule.class)
public interface ProductionLikesComponent {
    /**
     * Call before the activity reads any injected member.
     */
    void inject(ProductionLikesActivity activity);
}
