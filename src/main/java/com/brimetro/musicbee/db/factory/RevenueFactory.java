/*
 * ViewModel factory that passes the RevenueRespository stored at construction into each
 * RevenueViewModel it creates, so the view model can take that argument.
 */
package com.brimetro.musicbee.db.factory;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.brimetro.musicbee.db.respository.RevenueRespository;
import com.brimetro.musicbee.db.viewmodel.RevenueViewModel;

public class RevenueFactory implements ViewModelProvider.Factory {

    private final RevenueRespository mRespository;

    public RevenueFactory(RevenueRespository respository) {
        mRespository = respository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Matches RevenueViewModel or a supertype of it. Any other class ends in
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(RevenueViewModel.class)) {
            return (T) new RevenueViewModel(mRespository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
