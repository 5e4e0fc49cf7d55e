/*
 * Implements advertisement storage by passing each call to the AdvertisementDao given at
 * construction. Reads return the DAO's Single or Maybe untouched. Inserts, updates and deletes
 * call the DAO directly on the calling thread, and AdvertisementViewModel wraps those calls in
 * Completables so they run only when subscribed.
 */
package com.brimetro.musicbee.db.respository.impl;

import com.brimetro.musicbee.db.dao.AdvertisementDao;
import com.brimetro.musicbee.db.respository.AdvertisementRespository;
import com.brimetro.musicbee.ui.ad.Advertisement;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public class AdvertisementRespositoryImpl implements AdvertisementRespository {
    private AdvertisementDao mAdvertisementDao;

    public AdvertisementRespositoryImpl(AdvertisementDao advertisementDao) {
        mAdvertisementDao = advertisementDao;
    }

    @Override
    public Single<List<Advertisement>> getAllAdvertisements() {
        return mAdvertisementDao.getAllAdvertisements();
    }

    @Override
    public void updateAdvertisement(long advertisementId, int readStatus) {
        // Changes only the read status of the row with this id and leaves its show time alone.
        mAdvertisementDao.updateAdvertisement(advertisementId, readStatus);
    }

    @Override
    public void insertAdvertisement(Advertisement advertisement) {
        mAdvertisementDao.insertAdvertisement(advertisement);
    }

    @Override
    public Maybe<Advertisement> getAdvertisementById(long advertisementId) {
        return mAdvertisementDao.getAdvertisementById(advertisementId);
    }

    @Override
    public void deleteAdvertisementById(long advertisementId) {
        mAdvertisementDao.deleteAdvertisementById(advertisementId);
    }

    @Override
    public Single<List<Advertisement>> getAdvertisementsByStatus(int readStatus, long showTimes) {
        return mAdvertisementDao.getAdvertisementsByStatus(readStatus);
    }

    /**
     * Passes the boxed id array through as one batch, so callers that hold int ids must box them
     * into Integer values first.
     */
    @Override
    public void deleteAdvertisement(Integer[] advertisementIds) {
        mAdvertisementDao.deleteAdvertisement(advertisementIds);
    }

    @Override
    public void insertAllAdvertisement(Advertisement... advertisements) {
        // Varargs lets callers pass single items or a ready-made array; the DAO receives the array
        // exactly as given.
        mAdvertisementDao.insertAllAdvertisement(advertisements);
    }

    @Override
    public void deleteAllAdvertisement() {
        // Clears every advertisement through the DAO's deleteAll; AdvertisementViewModel starts
        // this on an io thread.
        mAdvertisementDao.deleteAll();
    }

    @Override
    public void updateShowTimeById(long advertisementId, long showTime) {
        // Stores showTime for the given id as its own update, separate from the read-status
        // change.
        mAdvertisementDao.updateShowTimeById(advertisementId, showTime);
    }
}
