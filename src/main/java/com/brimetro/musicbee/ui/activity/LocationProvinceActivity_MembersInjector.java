/*
 * Supplies a LocationProvinceActivity with its presenter. The provider passed to the constructor
 * or to create is asked for a LocationProvincePresenter each time injectMembers runs.
 */
package com.brimetro.musicbee.ui.activity;

import com.brimetro.musicbee.presenter.LocationProvincePresenter;
import com.brimetro.musicbee.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationProvinceActivity_MembersInjector implements MembersInjector<LocationProvinceActivity> {
  private final Provider<LocationProvincePresenter> mPresenterProvider;

  public LocationProvinceActivity_MembersInjector(
      Provider<LocationProvincePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LocationProvinceActivity> create(
      Provider<LocationProvincePresenter> mPresenterProvider) {
    return new LocationProvinceActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LocationProvinceActivity instance) {
    // Takes one presenter from the provider for each injection and hands it to the BaseActivity
    // injector, which sets it on the instance, so mPresenter is usable only afterwards.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
