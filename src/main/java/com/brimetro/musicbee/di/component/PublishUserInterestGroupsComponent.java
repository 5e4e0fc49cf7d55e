/*
 * Activity-scoped Dagger component that injects UserPublishInterestGroupsActivity through
 * PublishUserInterestGroupsModule, which binds the UserInterestGroupsContract view and model, with
 * AppComponent as its dependency.
 */
package com.brimetro.musicbee.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.di.module.PublishUserInterestGroupsModule;
import com.brimetro.musicbee.ui.activity.UserPublishInterestGroupsActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = PublishUserInterestGroupsModule.class)
public interface PublishUserInterestGroupsComponent {
    void inject(UserPublishInterestGroupsActivity activity);
}
