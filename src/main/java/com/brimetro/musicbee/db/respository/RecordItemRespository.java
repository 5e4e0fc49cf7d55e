/*
 * Declares storage for record items: a one-shot Single of all items and a varargs batch insert.
 */
package com.brimetro.musicbee.db.respository;

import com.brimetro.musicbee.ui.about.Record_item;

import io.reactivex.Single;

import java.util.List;

public interface RecordItemRespository {

    public Single<List<Record_item>> getAllRecordItems();

    public void insertRecordItem(Record_item... record_item);

}
