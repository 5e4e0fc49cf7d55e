/*
 * Builds NewFansViewModel instances for the lifecycle ViewModelProvider. Each one gets the
 * repository passed to this factory's constructor, which the default no-argument creation could
 * not supply.
 */
package com.brimetro.musicbee.db.factory;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import com.brimetro.musicbee.db.respository.NewFansRespository;
import com.brimetro.musicbee.db.viewmodel.NewFansViewModel;

public class NewFansFactory implements ViewModelProvider.Factory {
    private final NewFansRespository mRespository;

    public NewFansFactory(NewFansRespository mRespository) {
        this.mRespository = mRespository;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom accepts NewFansViewModel or any supertype of it, such as ViewModel
        // itself. Any other requested class falls through to the exception.
        if (modelClass.isAssignableFrom(NewFansViewModel.class)) {
            return (T) new NewFansViewModel(mRespository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
