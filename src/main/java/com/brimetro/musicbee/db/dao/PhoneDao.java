/*
 * Room DAO for t_phone rows: inserts one or many, deletes rows matching an exact name, tel and
 * pixName triple, and lists every row stored for one pixName.
 */
package com.brimetro.musicbee.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.brimetro.musicbee.db.entity.PhoneBean;

import java.util.List;

@Dao
public interface PhoneDao {

    @Insert
    void insertPhone(List<PhoneBean> beans);

    @Insert
    void insertPhone(PhoneBean bean);

    /**
     * Room binds by parameter name, so the SQL order name, tel, pixName need not follow the
     * method's argument order.
     */
    @Query("delete from t_phone where name=:name and tel=:tel and pixName=:pixName")
    void deletePhone(String tel, String name, String pixName);

    @Query("select * from t_phone where pixName=:pixName")
    List<PhoneBean> getPhone(String pixName);
}
