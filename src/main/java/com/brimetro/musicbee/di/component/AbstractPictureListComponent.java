/*
 * Dagger component in activity scope: AbstractPictureListModule and the bindings AppComponent
 * exposes supply what AbstractPictureListActivity needs injected.
 */
package com.brimetro.musicbee.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.di.module.AbstractPictureListModule;
import com.brimetro.musicbee.ui.activity.AbstractPictureListActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = AbstractPictureListModule.class)
public interface AbstractPictureListComponent {
    /**
     * Fills the activity's injected fields, so call it before any of them are read.
     */
    void inject(AbstractPictureListActivity activity);
}
