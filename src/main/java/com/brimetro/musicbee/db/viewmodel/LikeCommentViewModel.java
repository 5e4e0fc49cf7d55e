/*
 * Exposes like/comment storage to the UI as RxJava types: the full list as the repository's
 * Flowable, a Maybe lookup by id, and inserts and status updates wrapped in
 * Completable.fromAction, so each write runs once per subscription on the subscriber's scheduler.
 */
package com.brimetro.musicbee.db.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.brimetro.musicbee.db.entity.LikeCommentEntity;
import com.brimetro.musicbee.db.respository.LikeCommentRespository;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

public class LikeCommentViewModel extends ViewModel {

    private LikeCommentRespository mRepository;

    public LikeCommentViewModel(LikeCommentRespository repository) {
        mRepository = repository;
    }

    public Flowable<List<LikeCommentEntity>> getAllLikeComments() {
        return mRepository.getAllLikeComments()
                .map(likeCommentEntities -> likeCommentEntities);
    }


    public Completable insertLikeComment(LikeCommentEntity likeCommentEntity) {
        return Completable.fromAction(() -> {
                    // A null entity completes the Completable without any write.
                    if (likeCommentEntity != null) {
                        mRepository.insertLikeComment(likeCommentEntity);
                    }
                }
        );
    }

    public Maybe<LikeCommentEntity> getLikeCommentById(long likeId) {
        return mRepository.getLikeCommentById(likeId);
    }

    /**
     * The int likeId widens to long for the repository, and the same id and status are reused on
     * each subscription.
     */
    public Completable updateLikeComment(int likeId, int sendStatus) {
        return Completable.fromAction(() ->
                mRepository.updateLikeCommentById(likeId, sendStatus)
        );
    }

}
