/*
 * Implements record-item storage by forwarding both calls straight to the Record_itemDao passed
 * in, adding no state or threading of its own.
 */
package com.brimetro.musicbee.db.respository;

import com.brimetro.musicbee.db.dao.Record_itemDao;
import com.brimetro.musicbee.ui.about.Record_item;

import io.reactivex.Single;

import java.util.List;

public class RecordItemRespositoryImpl implements RecordItemRespository {
    private Record_itemDao mAdvertisementDao;

    public RecordItemRespositoryImpl(Record_itemDao advertisementDao) {
        mAdvertisementDao = advertisementDao;
    }

    @Override
    public Single<List<Record_item>> getAllRecordItems() {
        return mAdvertisementDao.getAll();
    }


    @Override
    public void insertRecordItem(Record_item... record_item) {
        // The varargs array reaches the DAO as one batch; a call with no arguments passes an empty
        // array.
        mAdvertisementDao.insertAll(record_item);
    }

}
