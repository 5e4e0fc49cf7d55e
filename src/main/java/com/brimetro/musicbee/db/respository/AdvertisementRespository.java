/*
 * Declares the storage contract for advertisements: reads come back as RxJava Single or Maybe
 * sources, while inserts, updates and deletes are plain void calls with no reactive wrapper, so
 * each caller decides which thread runs them.
 */
package com.brimetro.musicbee.db.respository;

import com.brimetro.musicbee.ui.ad.Advertisement;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public interface AdvertisementRespository {

    public Single<List<Advertisement>> getAllAdvertisements();

    public void updateAdvertisement(long advertisementId, int readStatus);

    public void updateShowTimeById(long advertisementId, long showTime);

    public void insertAdvertisement(Advertisement advertisement);

    /**
     * A Maybe lets the lookup finish with no value when nothing matches the id.
     */
    public Maybe<Advertisement> getAdvertisementById(long advertisementId);

    public void deleteAdvertisementById(long advertisementId);

    public Single<List<Advertisement>> getAdvertisementsByStatus(int readStatus, long showTimes);

    public void deleteAdvertisement(Integer[] advertisementIds);

    public void insertAllAdvertisement(Advertisement... advertisements);


    void deleteAllAdvertisement();
}
