/*
 * Declares the Room queries over t_recent_user, always scoped by account. deleteTop removes the
 * lowest ids, getRecentContract reads the ten highest, and getTableSize counts the account's rows,
 * so together they can keep a per-account list bounded.
 */
package com.brimetro.musicbee.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.brimetro.musicbee.db.entity.ContractBean;

import java.util.List;

@Dao
public interface RecentContractDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertRecentContract(List<ContractBean> contract);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertRecentContract(ContractBean contract);

    /**
     * Deletes the deleteCount rows with the lowest ids for the account; with ids 3, 5 and 8 and a
     * count of 2, rows 3 and 5 go.
     */
    @Query("delete from t_recent_user where account=:account and id in(select id from t_recent_user where account=:account order by id limit :deleteCount)")
    void deleteTop(int deleteCount, String account);

    @Query("delete from t_recent_user where account=:account and id=:id")
    void deleteContractById(String account,int id);

    @Query("select * from t_recent_user where account=:account order by id desc limit 10")
    List<ContractBean> getRecentContract(String account);

    @Query("select * from t_recent_user where account=:account and nickName=:nickName")
    ContractBean queryContractByName(String account, String nickName);

    @Query("select count(*) from t_recent_user where account=:account")
    int getTableSize(String account);
}
