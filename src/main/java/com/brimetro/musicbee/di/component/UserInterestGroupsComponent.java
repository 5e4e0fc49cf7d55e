/*
 * Activity-scoped Dagger component that injects UserInterestGroupsActivity from
 * UserInterestGroupsModule and from the AppComponent it depends on.
 */
package com.brimetro.musicbee.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.di.module.UserInterestGroupsModule;
import com.brimetro.musicbee.ui.activity.UserInterestGroupsActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = UserInterestGroupsModule.class)
public interface UserInterestGroupsComponent {
    void inject(UserInterestGroupsActivity activity);
}
