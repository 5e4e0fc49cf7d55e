/*
 * Dagger module supplying two fragment-scoped bindings for the followed-posts screen. The view
 * binding returns the instance given at construction. The model binding maps
 * HomeFollowContract.Model onto the concrete HomeFollowModel that the component resolves.
 */
package com.brimetro.musicbee.di.module;

import com.jess.arms.di.scope.FragmentScope;
import com.brimetro.musicbee.contract.HomeFollowContract;
import com.brimetro.musicbee.model.HomeFollowModel;

import dagger.Module;
import dagger.Provides;

@Module
public class HomeFollowModule {
    /**
     * Set only by the constructor; a null value makes the view factory's check throw.
     */
    private HomeFollowContract.View view;

    /**
     * 构建HomeFollowView时,将view的实现类传进来,这样就可以提供view的实现类给其他地方使用
     *
     * @param view
     */
    public HomeFollowModule(HomeFollowContract.View view) {
        this.view = view;
    }

    /**
     * FragmentScope here must match the scope on HomeFollowComponent, or that component cannot use
     * this binding.
     */
    @FragmentScope
    @Provides
    HomeFollowContract.View provideHomeFollowView() {
        return this.view;
    }


    /**
     * Exposes the graph-built concrete model as the contract interface.
     */
    @FragmentScope
    @Provides
    HomeFollowContract.Model provideHomeFollowModel(HomeFollowModel model) {
        return model;
    }
}
