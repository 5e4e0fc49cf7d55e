/*
 * Exposes the new-fans repository to the UI as RxJava types. Reads pass the repository's Flowable
 * and Maybe through with each item unchanged. Writes, which the repository performs as plain void
 * calls, are deferred inside Completables that run only when subscribed.
 */
package com.brimetro.musicbee.db.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.brimetro.musicbee.db.entity.NewFansEntity;
import com.brimetro.musicbee.db.respository.NewFansRespository;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

public class NewFansViewModel extends ViewModel {
    private NewFansRespository mRepository;

    public NewFansViewModel(NewFansRespository mRepository) {
        this.mRepository = mRepository;
    }

    public Flowable<List<NewFansEntity>> getAllNewFanss() {
        return mRepository.getAllNewFanss()
                .map(newFanss -> newFanss);
    }

    public Completable insertNewFans(NewFansEntity newFanss) {
        // fromAction runs the insert on whatever thread the subscriber chooses. A null entity
        // completes normally without writing anything.
        return Completable.fromAction(() -> {
            if (null != newFanss) {
                mRepository.insertNewFansEntity(newFanss);
            }
        });
    }

    public Maybe<NewFansEntity> getNewFansById(int id) {
        return mRepository.getNewFansById(id)
                .map(newFanss -> newFanss);
    }


    public Completable updateNewFans(int id, int state) {
              return Completable.fromAction(() -> mRepository.updateNewFansEntityById(id, state));

    }
}
