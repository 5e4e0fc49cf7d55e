/*
 * Declares Room access to t_group_bulletin, where a row is looked up by user account and group
 * name: insert, update by id, delete by that pair, and a lookup by the pair that can return null.
 */
package com.brimetro.musicbee.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;
import android.support.annotation.Nullable;

import com.brimetro.musicbee.db.entity.GroupBulletinEntity;

@Dao
public interface GroupBulletinDao {
    @Insert
    void insertBulletin(GroupBulletinEntity entity);

    @Update
    void updateBulletin(GroupBulletinEntity entity);

    @Query("delete from t_group_bulletin where userAccount=:userAccount and groupName=:groupName")
    void deleteBulletin(String userAccount, String groupName);

    @Nullable
    @Query("select * from t_group_bulletin where userAccount=:userAccount and groupName=:groupName")
    GroupBulletinEntity queryBulletin(String userAccount, String groupName);
}
