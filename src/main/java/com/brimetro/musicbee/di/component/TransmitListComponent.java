/*
 * Dagger component in activity scope: TransmitListModule and AppComponent's exposed bindings
 * supply the fields injected into TransmitListActivity.
 */
package com.brimetro.musicbee.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.di.module.TransmitListModule;
import com.brimetro.musicbee.ui.activity.TransmitListActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = TransmitListModule.class)
public interface TransmitListComponent {
    /**
     * Call before the activity reads any injected member.
     */
    void inject(TransmitListActivity activity);
}
