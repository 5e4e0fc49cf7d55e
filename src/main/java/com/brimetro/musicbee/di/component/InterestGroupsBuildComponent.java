/*
 * Activity-scoped Dagger component that fills GroupsBuildActivity's injected members from
 * InterestGroupsBuildModule's bindings plus whatever AppComponent exposes.
 */
package com.brimetro.musicbee.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.di.module.InterestGroupsBuildModule;
import com.brimetro.musicbee.ui.groups.GroupsBuildActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = InterestGroupsBuildModule.class)
public interface InterestGroupsBuildComponent {
    void inject(GroupsBuildActivity groupsBuildActivity);
}
