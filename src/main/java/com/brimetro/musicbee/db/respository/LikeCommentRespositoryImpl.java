/*
 * Implements the like/comment repository by forwarding every call, with the same arguments, to the
 * DAO supplied at construction. It holds no other state and adds no threading, so the write
 * methods run the DAO call directly on whatever thread calls them.
 */
package com.brimetro.musicbee.db.respository;

import com.brimetro.musicbee.db.dao.LikeCommentDao;
import com.brimetro.musicbee.db.entity.LikeCommentEntity;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

public class LikeCommentRespositoryImpl implements LikeCommentRespository {
    /**
     * This is the only collaborator; the constructor sets it once and nothing reassigns it.
     */
    private LikeCommentDao mLikeCommentDao;

    public LikeCommentRespositoryImpl(LikeCommentDao likeCommentDao) {
        mLikeCommentDao = likeCommentDao;
    }

    @Override
    public Flowable<List<LikeCommentEntity>> getAllLikeComments() {
        return mLikeCommentDao.getAllLikeComments();
    }

    @Override
    public void updateLikeCommentById(long likeId, int sendStatus) {
        mLikeCommentDao.updateLikeComment(likeId, sendStatus);
    }

    @Override
    public void insertLikeComment(LikeCommentEntity likeCommentEntity) {
        mLikeCommentDao.insertLikeComment(likeCommentEntity);
    }

    @Override
    public Maybe<LikeCommentEntity> getLikeCommentById(long likeId) {
        return mLikeCommentDao.getLikeCommentById(likeId);
    }
}
