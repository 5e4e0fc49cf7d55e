/*
 * Dagger module supplying two activity-scoped bindings for comment replies. The view binding
 * returns the instance passed to the constructor. The model binding maps
 * CommentReplyContract.Model onto the concrete CommentReplyModel that the component resolves.
 */
package com.brimetro.musicbee.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.contract.CommentReplyContract;
import com.brimetro.musicbee.model.CommentReplyModel;

import dagger.Module;
import dagger.Provides;

@Module
public class CommentReplyModule {
    /**
     * Set only by the constructor; a null value makes the view factory's check throw on request.
     */
    private CommentReplyContract.View view;

    /**
     * 构建CommentReplyView时,将view的实现类传进来,这样就可以提供view的实现类给其他地方使用
     *
     * @param view
     */
    public CommentReplyModule(CommentReplyContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CommentReplyContract.View provideCommentReplyView() {
        return this.view;
    }


    /**
     * The component builds the parameter from the graph; this method only exposes it as the
     * interface.
     */
    @ActivityScope
    @Provides
    CommentReplyContract.Model provideCommentReplyModel(CommentReplyModel model) {
        return model;
    }
}
