/*
 * Wires the advertisement data layer. provideAdvertisementRespository wraps the DAO of the
 * database from AdvertisementDatabase.getDatabase in an AdvertisementRespositoryImpl, and
 * provideViewModelFactory places that repository in an AdvertisementFactory.
 */
package com.brimetro.musicbee.db.injection;

import android.content.Context;

import com.brimetro.musicbee.db.database.AdvertisementDatabase;
import com.brimetro.musicbee.db.factory.AdvertisementFactory;
import com.brimetro.musicbee.db.respository.AdvertisementRespository;
import com.brimetro.musicbee.db.respository.impl.AdvertisementRespositoryImpl;

public class AdvertisementInjection {

    /**
     * 获得相应的管理类
     */
    public static AdvertisementRespository provideAdvertisementRespository(Context context) {
        AdvertisementDatabase database = AdvertisementDatabase.getDatabase(context);
        return new AdvertisementRespositoryImpl(database.advertisementDao());

    }

    /**
     * Each call builds a new repository and a new factory.
     */
    public static AdvertisementFactory provideViewModelFactory(Context context) {
        AdvertisementRespository respository = provideAdvertisementRespository(context);
        return new AdvertisementFactory(respository);
    }


}
