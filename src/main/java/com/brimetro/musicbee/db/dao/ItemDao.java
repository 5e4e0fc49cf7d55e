/*
 * Declares Room access to t_item holding Item objects: a varargs insert, a read of every row and a
 * delete of one item.
 */
package com.brimetro.musicbee.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.zhihu.matisse.internal.entity.Item;

import java.util.List;

@Dao
public interface ItemDao {
    @Insert
    void insertAll(Item... album);

    @Query("SELECT * FROM t_item")
    List<Item> getAll();

    @Delete
    void delete(Item item);
}
