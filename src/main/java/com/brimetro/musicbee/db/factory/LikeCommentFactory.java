/*
 * ViewModel factory that passes the LikeCommentRespository given at construction into each
 * LikeCommentViewModel it builds, letting the view model take that argument.
 */
package com.brimetro.musicbee.db.factory;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.brimetro.musicbee.db.respository.LikeCommentRespository;
import com.brimetro.musicbee.db.viewmodel.LikeCommentViewModel;

public class LikeCommentFactory implements ViewModelProvider.Factory {

    private final LikeCommentRespository mRespository;

    public LikeCommentFactory(LikeCommentRespository respository) {
        mRespository = respository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Holds for LikeCommentViewModel or a supertype of it. Every other requested class ends in
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(LikeCommentViewModel.class)) {
            return (T) new LikeCommentViewModel(mRespository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
