/*
 * Declares the queries Room runs against revenue_table: insert a revenue, set a status by id, read
 * all revenues as a Flowable, and read one by id as a Maybe.
 */
package com.brimetro.musicbee.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.brimetro.musicbee.db.entity.RevenueEntity;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

/**
 * Revenue data access object
 */
@Dao
public interface RevenueDao {

    @Insert
    void insertRevenue(RevenueEntity revenue);

    /**
     * With a single id, IN behaves as plain equality.
     */
    @Query("UPDATE revenue_table SET status = :status WHERE id IN (:id)")
    void updateRevenue(int id, int status);

    @Query("SELECT * FROM revenue_table")
    Flowable<List<RevenueEntity>> getAllRevenues();

    @Query("SELECT * FROM revenue_table WHERE id = :id")
        //使用:id来选择函数作为变量传递过来的参数
    Maybe<RevenueEntity> getRevenueById(int id);

}
