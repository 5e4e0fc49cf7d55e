/*
 * Exposes advertisement storage to the UI layer as RxJava types. Reads return the repository's
 * Single or Maybe. Each write is wrapped in Completable.fromAction, so the repository call runs
 * only when the Completable is subscribed, runs again on every subscription, and runs on whatever
 * scheduler the subscriber picks. deleteAllAdvertisement works differently: it starts the delete
 * itself on Schedulers.io() and returns nothing.
 */
package com.brimetro.musicbee.db.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.brimetro.musicbee.db.respository.AdvertisementRespository;
import com.brimetro.musicbee.ui.ad.Advertisement;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AdvertisementViewModel extends ViewModel {

    /**
     * The constructor supplies this, so creating the ViewModel needs a factory that passes the
     * repository in.
     */
    private AdvertisementRespository mRepository;

    public AdvertisementViewModel(AdvertisementRespository repository) {
        mRepository = repository;
    }

    public Single<List<Advertisement>> getAllAdvertisements() {
        return mRepository.getAllAdvertisements()
                .map(advertisements -> advertisements);
    }


    public Completable insertAdvertisement(Advertisement Advertisement) {
        return Completable.fromAction(() -> {
                    // A null advertisement lets the Completable complete without touching storage.
                    if (Advertisement != null) {
                        mRepository.insertAdvertisement(Advertisement);
                    }
                }
        );
    }

    public Maybe<Advertisement> getAdvertisementById(long AdvertisementId) {
        return mRepository.getAdvertisementById(AdvertisementId);
    }

    /**
     * The int id widens to long for the repository call.
     */
    public Completable updateAdvertisement(int AdvertisementId, int sendStatus) {
        return Completable.fromAction(() ->
                mRepository.updateAdvertisement(AdvertisementId, sendStatus)
        );
    }

    /**
     * As with the update, the int id widens to long, and the delete runs only once a subscriber
     * subscribes.
     */
    public Completable deleteAdvertisementById(int AdvertisementId) {
        return Completable.fromAction(() ->
                mRepository.deleteAdvertisementById(AdvertisementId)
        );
    }

    public Single<List<Advertisement>> getAdvertisementsByStatus(int readStatus,long showtime) {
        return mRepository.getAdvertisementsByStatus(readStatus,showtime).map(advertisements -> advertisements);
    }


    public Completable deleteAdvertisement(Integer[] items) {
        return Completable.fromAction(() ->
                mRepository.deleteAdvertisement(items)
        );
    }

    public Completable insertAllAdvertisement(Advertisement... Advertisement) {
        return Completable.fromAction(() ->
                mRepository.insertAllAdvertisement(Advertisement)
        );
    }

    public Completable updateShowTimeById(long AdvertisementId, long showTime) {
        return Completable.fromAction(() ->
                mRepository.updateShowTimeById(AdvertisementId, showTime)
        );
    }

    public void deleteAllAdvertisement() {
        // Observable.just(1) supplies a single emission, so the subscriber runs the delete once.
        // subscribeOn moves that run to an io thread, and the method returns before the delete
        // happens.
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .subscribe(i -> mRepository.deleteAllAdvertisement());
    }
}
