/*
 * Room DAO for cache_table rows keyed by q_key. Inserts replace any conflicting row, lookups match
 * the key with LIKE, and updates rewrite q_value for one key.
 */
package com.brimetro.musicbee.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.brimetro.musicbee.db.entity.CacheDataBean;

@Dao
public interface CacheDatatDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCacheData(CacheDataBean cacheDataBean);

    /**
     * LIKE treats % and _ in name as wildcards. If several rows match, the first is returned, and
     * null is returned when none match.
     */
    @Query("SELECT * FROM cache_table WHERE q_key LIKE :name")
    CacheDataBean selectCacheData(String name);

    @Query("UPDATE cache_table SET q_value = :value WHERE q_key IN (:key)")
    void updateCacheData(String key,String value );
}
