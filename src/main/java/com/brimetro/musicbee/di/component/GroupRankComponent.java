/*
 * Activity-scoped Dagger component that depends on the framework AppComponent and injects
 * GroupRankFragment using the bindings from GroupRankModule.
 */
package com.brimetro.musicbee.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.di.module.GroupRankModule;
import com.brimetro.musicbee.ui.account.recommend.groups.GroupRankFragment;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = GroupRankModule.class)
public interface GroupRankComponent {
    void inject(GroupRankFragment fragment);
}
