/*
 * Declares reading, inserting and deleting Record_item values, getAll returning its whole list as
 * an RxJava Single.
 */
package com.brimetro.musicbee.db.dao;

import com.brimetro.musicbee.ui.about.Record_item;

import io.reactivex.Single;

import java.util.List;

public interface Record_itemDao {
    Single<List<Record_item>> getAll();

    List<Record_item> getAllItem(int count);

    Record_item[] getTotal();

    void insertAll(Record_item... items);

    void delete(Record_item items);
}
