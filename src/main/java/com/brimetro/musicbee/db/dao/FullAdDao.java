/*
 * Declares Room access to t_full_ad: a plain insert of a list, a delete of every row and an
 * unordered read of every row.
 */
package com.brimetro.musicbee.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.brimetro.musicbee.db.entity.FullAdEntity;

import java.util.List;

@Dao
public interface FullAdDao {

    @Insert
    void insert(List<FullAdEntity> list);


    @Query("delete from t_full_ad")
    void deleteAll();

    @Query("select * from t_full_ad")
    List<FullAdEntity> queryAdList();

}
