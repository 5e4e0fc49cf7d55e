/*
 * Declares the Room data access interface for advertisement_table. It has single and batch inserts
 * with different conflict handling, updates of status or showTime keyed by one id, deletes by id,
 * by exclusion or of every row, and RxJava reads whose queries run when the returned Single or
 * Maybe is subscribed.
 */
package com.brimetro.musicbee.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.brimetro.musicbee.ui.ad.Advertisement;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface AdvertisementDao {
    /**
     * 插入一个广告  已有则中止
     *
     * @param advertisement
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAdvertisement(Advertisement advertisement);

    /**
     * 插入多个广告 已有则忽略
     *
     * @param advertisement
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAllAdvertisement(Advertisement... advertisement);

    /**
     * 更新广告
     *
     * @param id
     * @param status
     */
    @Query("UPDATE advertisement_table SET status = :status WHERE id IN (:id)")
    void updateAdvertisement(long id, int status);

    /**
     * 删除一个广告
     *
     * @param id
     */
    @Query("DELETE FROM advertisement_table WHERE id = :id")
    void deleteAdvertisementById(long id);

    /**
     * 根据ID更新广告的显示时间
     *
     * @param id
     * @param showTime
     */
    @Query("UPDATE advertisement_table SET showTime = :showTime WHERE id IN (:id)")
    void updateShowTimeById(long id, long showTime);

    /**
     * 根据id删除广告 除开
     *
     * @param ids
     */
    @Query("DELETE FROM advertisement_table WHERE id NOT IN (:ids)")
    void deleteAdvertisement(Integer[] ids);

    /**
     * 删除所有的广告
     */
    @Query("delete from advertisement_table")
    void deleteAll();

    /**
     * 获取表中所有的广告
     *
     * @return 所有广告的组合
     */
    @Query("SELECT * FROM advertisement_table")
    Single<List<Advertisement>> getAllAdvertisements();

    /**
     * 根据id获取一条广告
     * @param id
     * @return
     */
    @Query("SELECT * FROM advertisement_table WHERE id = :id")
    Maybe<Advertisement> getAdvertisementById(long id);

    /**
     * 根据状态获取广告
     * @param status
     * @return
     */
    @Query("SELECT * FROM advertisement_table WHERE status = :status")
    Single<List<Advertisement>> getAdvertisementsByStatus(int status);
}
