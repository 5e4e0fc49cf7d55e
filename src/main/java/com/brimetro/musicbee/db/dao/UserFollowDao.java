/*
 * Declares Room access to user_follow_table rows keyed by account: list the entries for one
 * account, insert one entity or a list of them, delete one account and follow pair, or delete
 * every row.
 */
package com.brimetro.musicbee.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.brimetro.musicbee.db.entity.UserFollowEntity;

import java.util.List;

/**
 *
 * User follow dao
 *
 */
@Dao
public interface UserFollowDao {
    @Query("SELECT * FROM user_follow_table WHERE account =:account " )
    List<UserFollowEntity> getUserFollow(String account);

    @Insert
    void insertFollow(UserFollowEntity repos);

    /**
     * Only rows where both account and follow_account match are deleted.
     */
    @Query("DELETE  FROM user_follow_table WHERE account =:account and follow_account=:follow_account " )
    void delete(String account, String follow_account);

    @Insert
    void insertFollow(List<UserFollowEntity> repos);

    @Query("DELETE  FROM user_follow_table")
    void deleteAll();
}
