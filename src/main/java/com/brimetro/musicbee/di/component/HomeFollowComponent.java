/*
 * Dagger component in fragment scope: HomeFollowModule and AppComponent's exposed bindings supply
 * the fields injected into FollowPostFragment.
 */
package com.brimetro.musicbee.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.brimetro.musicbee.di.module.HomeFollowModule;
import com.brimetro.musicbee.ui.fragment.post.FollowPostFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = HomeFollowModule.class)
public interface HomeFollowComponent {
    /**
     * Call before the fragment reads any injected member.
     */
    void inject(FollowPostFragment fragment);
}
