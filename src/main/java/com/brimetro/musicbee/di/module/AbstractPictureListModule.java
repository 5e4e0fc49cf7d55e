/*
 * Dagger module supplying two activity-scoped bindings for the picture list screen. The view
 * binding returns whatever instance the constructor received. The model binding maps the
 * contract's Model interface onto the concrete AbstractPictureListModel that the component
 * resolves.
 */
package com.brimetro.musicbee.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.contract.AbstractPictureListContract;
import com.brimetro.musicbee.model.AbstractPictureListModel;

import dagger.Module;
import dagger.Provides;

@Module
public class AbstractPictureListModule {
    /**
     * Set only by the constructor; if it is null, the view factory's null check throws when the
     * view is requested.
     */
    private AbstractPictureListContract.View view;

    /**
     * 构建AbstractPictureListView时,将view的实现类传进来,这样就可以提供view的实现类给其他地方使用
     *
     * @param view
     */
    public AbstractPictureListModule(AbstractPictureListContract.View view) {
        this.view = view;
    }

    /**
     * Under ActivityScope, one component instance keeps returning the same view.
     */
    @ActivityScope
    @Provides
    AbstractPictureListContract.View provideAbstractPictureListView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    AbstractPictureListContract.Model provideAbstractPictureListModel(AbstractPictureListModel model) {
        return model;
    }
}
