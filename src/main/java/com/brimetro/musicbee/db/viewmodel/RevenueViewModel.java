/*
 * Exposes revenue storage to the UI: the repository's Flowable of all revenues, a Maybe lookup by
 * int id, and insert and send-status update calls deferred inside Completable.fromAction, so each
 * write happens when the Completable is subscribed.
 */
package com.brimetro.musicbee.db.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.brimetro.musicbee.db.entity.RevenueEntity;
import com.brimetro.musicbee.db.respository.RevenueRespository;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

public class RevenueViewModel extends ViewModel {

    private RevenueRespository mRepository;

    public RevenueViewModel(RevenueRespository repository) {
        mRepository = repository;
    }

    public Flowable<List<RevenueEntity>> getAllRevenues() {
        return mRepository.getAllRevenues()
                .map(revenueEntities -> revenueEntities);
    }


    public Completable insertRevenue(RevenueEntity revenueEntity) {
        return Completable.fromAction(() -> {
                    // A null entity completes without calling the repository.
                    if (revenueEntity != null) {
                        mRepository.insertRevenue(revenueEntity);
                    }
                }
        );
    }

    public Maybe<RevenueEntity> getRevenueById(int revenueId) {
        return mRepository.getRevenueById(revenueId).map(revenueEntity -> revenueEntity);
    }

    /**
     * The same revenueId and sendStatus are captured for every subscription, so subscribing again
     * repeats the update.
     */
    public Completable updateRevenue(int revenueId, int sendStatus) {
        return Completable.fromAction(() ->
                mRepository.updateRevenueById(revenueId, sendStatus)
        );
    }

}
