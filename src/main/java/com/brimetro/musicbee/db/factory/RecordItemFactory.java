/*
 * ViewModel factory that gives the RecordItemRespository held from construction to each
 * RecordItemViewModel it builds, so the view model can take a constructor argument.
 */
package com.brimetro.musicbee.db.factory;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.brimetro.musicbee.db.respository.RecordItemRespository;
import com.brimetro.musicbee.db.viewmodel.RecordItemViewModel;

public class RecordItemFactory implements ViewModelProvider.Factory {

    private final RecordItemRespository mRespository;

    public RecordItemFactory(RecordItemRespository respository) {
        mRespository = respository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Matches RecordItemViewModel or any of its supertypes. Other classes raise
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(RecordItemViewModel.class)) {
            return (T) new RecordItemViewModel(mRespository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
