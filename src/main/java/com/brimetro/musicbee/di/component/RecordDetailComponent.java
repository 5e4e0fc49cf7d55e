/*
 * Dagger component in activity scope: RecordDetailModule and AppComponent's exposed bindings
 * supply the fields injected into RecordDetailActivity.
 */
package com.brimetro.musicbee.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.di.module.RecordDetailModule;
import com.brimetro.musicbee.ui.activity.RecordDetailActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = RecordDetailModule.class)
public interface RecordDetailComponent {
    /**
     * Call before the activity reads any injected member.
     */
    void inject(RecordDetailActivity activity);
}
