/*
 * Supplies a LocationCountryActivity with its presenter. The provider passed to the constructor or
 * to create is asked for a LocationCountryPresenter on every injectMembers call.
 */
package com.brimetro.musicbee.ui.activity;

import com.brimetro.musicbee.presenter.LocationCountryPresenter;
import com.brimetro.musicbee.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationCountryActivity_MembersInjector implements MembersInjector<LocationCountryActivity> {
    private final Provider<LocationCountryPresenter> mPresenterProvider;

    public LocationCountryActivity_MembersInjector(Provider<LocationCountryPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<LocationCountryActivity> create(
            Provider<LocationCountryPresenter> mPresenterProvider) {
        return new LocationCountryActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(LocationCountryActivity instance) {
        // Each injection takes one presenter from the provider and gives it to the BaseActivity
        // injector, which sets it on the activity, so mPresenter is unset until this runs.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
