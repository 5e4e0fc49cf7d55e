/*
 * Declares storage for like/comment records: a streaming Flowable of the full list, a
 * single-record Maybe lookup, and void calls to insert a record and update its send status.
 */
package com.brimetro.musicbee.db.respository;

import com.brimetro.musicbee.db.entity.LikeCommentEntity;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

public interface LikeCommentRespository {

    public Flowable<List<LikeCommentEntity>> getAllLikeComments();

    public void updateLikeCommentById(long likeId, int sendStatus);

    public void insertLikeComment(LikeCommentEntity likeCommentEntity);

    public Maybe<LikeCommentEntity> getLikeCommentById(long likeId);
}
