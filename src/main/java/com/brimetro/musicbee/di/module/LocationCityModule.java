/*
 * Dagger module supplying two activity-scoped bindings for city selection. The view binding
 * returns the instance passed to the constructor. The model binding maps
 * LocationCityContract.Model onto the concrete LocationCityModel that the component resolves.
 */
package com.brimetro.musicbee.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.contract.LocationCityContract;
import com.brimetro.musicbee.model.LocationCityModel;

import dagger.Module;
import dagger.Provides;

@Module
public class LocationCityModule {
    /**
     * Set only by the constructor; a null value makes the view factory's check throw on request.
     */
    private LocationCityContract.View view;

    /**
     * 构建LocationCityView时,将view的实现类传进来,这样就可以提供view的实现类给其他地方使用
     *
     * @param view
     */
    public LocationCityModule(LocationCityContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    LocationCityContract.View provideLocationCityView() {
        return this.view;
    }


    /**
     * The component builds the parameter from the graph; this method only exposes it as the
     * interface.
     */
    @ActivityScope
    @Provides
    LocationCityContract.Model provideLocationCityModel(LocationCityModel model) {
        return model;
    }
}
