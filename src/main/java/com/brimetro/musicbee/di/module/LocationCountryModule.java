/*
 * Dagger module supplying two activity-scoped bindings for country selection. The view binding
 * returns the instance handed to the constructor. The model binding maps
 * LocationCountryContract.Model onto the concrete LocationCountryModel that the component
 * resolves.
 */
package com.brimetro.musicbee.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.contract.LocationCountryContract;
import com.brimetro.musicbee.model.LocationCountryModel;

import dagger.Module;
import dagger.Provides;

@Module
public class LocationCountryModule {
    /**
     * Set only by the constructor; if it is null, the view factory's null check throws when the
     * view is requested.
     */
    private LocationCountryContract.View view;

    /**
     * 构建LocationCountryView时,将view的实现类传进来,这样就可以提供view的实现类给其他地方使用
     *
     * @param view
     */
    public LocationCountryModule(LocationCountryContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    LocationCountryContract.View provideLocationCountryView() {
        return this.view;
    }


    /**
     * The component constructs the parameter from the graph; this method only exposes it under the
     * contract interface.
     */
    @ActivityScope
    @Provides
    LocationCountryContract.Model provideLocationCountryModel(LocationCountryModel model) {
        return model;
    }
}
