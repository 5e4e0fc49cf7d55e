/*
 * Declares Room access to t_discover_hotspot_tab: list reads ordered by sortNumber, a lookup by
 * musicId and type, updates, deletes, replacing inserts, a full clear and a soft delete that sets
 * the deleted flag.
 */
package com.brimetro.musicbee.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.brimetro.musicbee.ui.about.DiscoverHotspotTab;

import java.util.List;

@Dao
public interface DiscoverHotspotDao {

    @Query("SELECT * FROM t_discover_hotspot_tab ORDER BY sortNumber")
    List<DiscoverHotspotTab> getAll();

    @Query("SELECT * FROM t_discover_hotspot_tab WHERE sortCode = :sortCode ORDER BY sortNumber")
    List<DiscoverHotspotTab> getLastInspiration(String sortCode);

    /**
     * @return 以type 分类的 tab；
     */
    @Query("SELECT * FROM t_discover_hotspot_tab WHERE sortCode=0 and type=4 ORDER BY sortTime DESC")
    List<DiscoverHotspotTab> getLast();

    /**
     * Returns the matching row itself, or null when the pair is not stored yet.
     */
    @Query("SELECT * FROM t_discover_hotspot_tab WHERE musicId = :musicId and type = :type")
    DiscoverHotspotTab isAdd(String musicId, int type);

    @Update
    void update(DiscoverHotspotTab tab);

    /**
     * The type argument is written into sortCode, not into the type column. Every row with this
     * musicId changes, whatever its type.
     */
    @Query("UPDATE t_discover_hotspot_tab SET annotation=:annotation, sortCode=:type WHERE musicId=:musicId")
    void update(String musicId, int type, long annotation);

    @Delete
    void delete(DiscoverHotspotTab tab);

    @Delete
    void delete(List<DiscoverHotspotTab> tab);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOne(DiscoverHotspotTab tab);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<DiscoverHotspotTab> tabs);

    @Query("delete from t_discover_hotspot_tab")
    void clearLists();

    /**
     * Marks rows instead of removing them, and getAll has no filter on deleted, so it still
     * returns these rows.
     */
    @Query("update t_discover_hotspot_tab set deleted = 1 where type = 4 and goodsId=:goodsId")
    void deletedGoods(int goodsId);


}
