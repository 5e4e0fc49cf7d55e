/*
 * Dagger component in activity scope: CommentReplyModule and AppComponent's exposed bindings
 * supply the fields injected into CommentReplyActivity.
 */
package com.brimetro.musicbee.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.di.module.CommentReplyModule;
import com.brimetro.musicbee.ui.activity.CommentReplyActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = CommentReplyModule.class)
public interface CommentReplyComponent {
    /**
     * Call before the activity reads any injected member.
     */
    void inject(CommentReplyActivity activity);
}
