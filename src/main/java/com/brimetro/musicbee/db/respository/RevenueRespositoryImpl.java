/*
 * Implements revenue storage as a thin pass-through. Each method calls the matching RevenueDao
 * method with the same arguments and returns its result unchanged, so query behaviour and
 * threading come from the DAO and from the callers.
 */
package com.brimetro.musicbee.db.respository;

import com.brimetro.musicbee.db.dao.RevenueDao;
import com.brimetro.musicbee.db.entity.RevenueEntity;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

public class RevenueRespositoryImpl implements RevenueRespository {
    /**
     * Set once by the constructor; every method dereferences it, so it must not be null.
     */
    private RevenueDao mRevenueDao;

    public RevenueRespositoryImpl(RevenueDao revenueDao) {
        mRevenueDao = revenueDao;
    }

    @Override
    public Flowable<List<RevenueEntity>> getAllRevenues() {
        return mRevenueDao.getAllRevenues();
    }

    @Override
    public void updateRevenueById(int revenueId, int sendStatus) {
        mRevenueDao.updateRevenue(revenueId, sendStatus);
    }

    @Override
    public void insertRevenue(RevenueEntity revenueEntity) {
        mRevenueDao.insertRevenue(revenueEntity);
    }

    @Override
    public Maybe<RevenueEntity> getRevenueById(int revenueId) {
        return mRevenueDao.getRevenueById(revenueId);
    }
}
