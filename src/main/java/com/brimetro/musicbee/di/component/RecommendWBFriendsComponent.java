/*
 * Dagger component that combines AppComponent's exposed bindings with RecommendWBFriendsModule to
 * inject a fragment, and carries the activity scope annotation.
 */
package com.brimetro.musicbee.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.di.module.RecommendWBFriendsModule;
import com.brimetro.musicbee.ui.fragment.recommend.RecommendWBFriendsFragment;

import dagger.Component;

/**
 * Description: 推荐互关用户
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = RecommendWBFriendsModule.class)
public interface RecommendWBFriendsComponent {
    /**
     * Takes the fragment, not an activity; call before the fragment reads any injected member.
     */
    void inject(RecommendWBFriendsFragment fragment);
}
