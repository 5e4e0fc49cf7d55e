package com.brimetro.musicbee.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Single;

import java.util.List;

/**
 * All the jobs of the Database Operation instance are carried out here
 */
@Dao
public interface Record_itemDao {
    /**
     * userIds is a single int, so IN matches at most one confTypeId. The result is an empty list
     * when that id has no row.
     */
    @Query("SELECT * FROM t_record WHERE confTypeId IN (:userIds)")
    List<Record_item> getAllItem(int userIds);

    @Query("SELECT * FROM t_record")
    Single<List<Record_item>> getAll();

    @Query("SELECT * FROM t_record")
    Record_item[] getTotal();

    /**
     * Inserting an existing confTypeId replaces that row, so a kind keeps its latest draft.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Record_item... users);

    @Delete
    void delete(Record_item user);
}
