/*
 * Wires the record item data layer. provideAdvertisementRespository wraps itemDao from
 * Record_itemDataBase.getDatabase in a RecordItemRespositoryImpl, and provideViewModelFactory
 * hands it to a RecordItemFactory.
 */
package com.brimetro.musicbee.db.injection;

import android.content.Context;

import com.brimetro.musicbee.db.database.Record_itemDataBase;
import com.brimetro.musicbee.db.factory.RecordItemFactory;
import com.brimetro.musicbee.db.respository.RecordItemRespository;
import com.brimetro.musicbee.db.respository.RecordItemRespositoryImpl;

public class RecordItemInjection {

    /**
     * 获得相应的管理类
     */
    public static RecordItemRespository provideAdvertisementRespository(Context context) {
        Record_itemDataBase database = Record_itemDataBase.getDatabase(context);
        return new RecordItemRespositoryImpl(database.itemDao());

    }

    /**
     * Each call produces a new repository and a new factory.
     */
    public static RecordItemFactory provideViewModelFactory(Context context) {
        RecordItemRespository respository = provideAdvertisementRespository(context);
        return new RecordItemFactory(respository);
    }
}
