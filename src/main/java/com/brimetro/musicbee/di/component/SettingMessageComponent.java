/*
 * Dagger component in activity scope: SettingMessageModule and the bindings AppComponent exposes
 * supply the fields injected into SettingMessageActivity.
 */
package com.brimetro.musicbee.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.di.module.SettingMessageModule;
import com.brimetro.musicbee.ui.activity.SettingMessageActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = SettingMessageModule.class)
public interface SettingMessageComponent {
    /**
     * Call before the activity reads any injected member.
     */
    void inject(SettingMessageActivity activity);
}
