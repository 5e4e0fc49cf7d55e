/*
 * Implements NewFansRespository by forwarding every call unchanged to the NewFansDao given to the
 * constructor. It adds no caching, threading or checks of its own.
 */
package com.brimetro.musicbee.db.respository;

import com.brimetro.musicbee.db.dao.NewFansDao;
import com.brimetro.musicbee.db.entity.NewFansEntity;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

public class NewFansRespositoryImpl implements NewFansRespository {
    private NewFansDao mNewFansDao;

    public NewFansRespositoryImpl(NewFansDao mNewFansDao) {
        this.mNewFansDao = mNewFansDao;
    }

    @Override
    public Flowable<List<NewFansEntity>> getAllNewFanss() {
        return mNewFansDao.getAllNewFanss();
    }

    /**
     * This returns void, so the write happens during this call. NewFansViewModel defers it by
     * wrapping it inside a Completable.
     */
    @Override
    public void updateNewFansEntityById(int id, int state) {
        mNewFansDao.updateNewFans(id,state);
    }

    @Override
    public void insertNewFansEntity(NewFansEntity entity) {
        mNewFansDao.insertNewFans(entity);
    }

    @Override
    public Maybe<NewFansEntity> getNewFansById(int id) {
        return mNewFansDao.getNewFansById(id);
    }
}
