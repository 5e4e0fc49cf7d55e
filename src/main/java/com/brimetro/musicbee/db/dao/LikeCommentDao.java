/*
 * Declares Room access to t_like_comment: a replacing insert, a status update by comment id, a
 * Maybe lookup, and a Flowable over the current account's likes.
 */
package com.brimetro.musicbee.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.brimetro.musicbee.db.entity.LikeCommentEntity;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

@Dao
public interface LikeCommentDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLikeComment(LikeCommentEntity entity);

    @Query("update t_like_comment set status=:status where commentId=:commentId")
    void updateLikeComment(long commentId, int status);

    @Query("select * from t_like_comment where commentId=:commentId")
    Maybe<LikeCommentEntity> getLikeCommentById(long commentId);

    /**
     * The subquery takes an unordered first row of t_user. If t_user is empty, the comparison with
     * NULL matches no rows.
     */
    @Query("select * from t_like_comment where userAccount = (select userAccount from t_user limit 1)")
    Flowable<List<LikeCommentEntity>> getAllLikeComments();
}
