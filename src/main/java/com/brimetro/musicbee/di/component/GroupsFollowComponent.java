/*
 * Fragment-scoped Dagger component built on AppComponent and GroupsFollowModule. One instance can
 * inject either GroupsPostFragment or NewestFragment.
 */
package com.brimetro.musicbee.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.brimetro.musicbee.di.module.GroupsFollowModule;
import com.brimetro.musicbee.ui.fragment.post.GroupsPostFragment;
import com.brimetro.musicbee.ui.fragment.post.NewestFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = GroupsFollowModule.class)
public interface GroupsFollowComponent {
    void inject(GroupsPostFragment fragmeng);

    /**
     * Both fragments draw on the same module bindings, so they receive the same view and model
     * objects from a given component.
     */
    void inject2(NewestFragment fragmeng);
}
