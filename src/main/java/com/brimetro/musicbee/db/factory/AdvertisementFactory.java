/*
 * ViewModel factory that hands the AdvertisementRespository given at construction to each
 * AdvertisementViewModel it creates, so the view model can take a constructor argument.
 */
package com.brimetro.musicbee.db.factory;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.brimetro.musicbee.db.respository.AdvertisementRespository;
import com.brimetro.musicbee.db.viewmodel.AdvertisementViewModel;

public class AdvertisementFactory implements ViewModelProvider.Factory {

    private final AdvertisementRespository mRespository;

    public AdvertisementFactory(AdvertisementRespository respository) {
        mRespository = respository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // True when the requested class is AdvertisementViewModel or one of its supertypes. Any
        // other class raises IllegalArgumentException.
        if (modelClass.isAssignableFrom(AdvertisementViewModel.class)) {
            return (T) new AdvertisementViewModel(mRespository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
