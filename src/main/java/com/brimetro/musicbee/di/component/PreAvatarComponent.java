/*
 * Dagger component in activity scope: PreAvatarModule and AppComponent's exposed bindings supply
 * the fields injected into PreAvatarActivity.
 */
package com.brimetro.musicbee.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.di.module.PreAvatarModule;
import com.brimetro.musicbee.ui.activity.PreAvatarActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = PreAvatarModule.class)
public interface PreAvatarComponent {
    /**
     * Call before the activity reads any injected member.
     */
    void inject(PreAvatarActivity activity);
}
