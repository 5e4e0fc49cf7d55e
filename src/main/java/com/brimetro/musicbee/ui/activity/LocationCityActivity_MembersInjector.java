/*
 * Supplies a LocationCityActivity with its presenter. The provider given to the constructor or to
 * create is asked for a LocationCityPresenter each time injectMembers runs.
 */
package com.brimetro.musicbee.ui.activity;

import com.brimetro.musicbee.presenter.LocationCityPresenter;
import com.brimetro.musicbee.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationCityActivity_MembersInjector implements MembersInjector<LocationCityActivity> {
  private final Provider<LocationCityPresenter> mPresenterProvider;

  public LocationCityActivity_MembersInjector(Provider<LocationCityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LocationCityActivity> create(
      Provider<LocationCityPresenter> mPresenterProvider) {
    return new LocationCityActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LocationCityActivity instance) {
    // Takes one presenter from the provider on each injection and hands it to the BaseActivity
    // injector to set on the instance, so mPresenter is only available after this call.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
