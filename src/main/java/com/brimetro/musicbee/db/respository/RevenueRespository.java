/*
 * Declares storage for revenue records keyed by int ids: a Flowable of all rows, a Maybe lookup by
 * id, an insert, and a send-status update.
 */
package com.brimetro.musicbee.db.respository;

import com.brimetro.musicbee.db.entity.RevenueEntity;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

public interface RevenueRespository {

    public Flowable<List<RevenueEntity>> getAllRevenues();

    public void updateRevenueById(int revenueId, int sendStatus);

    public void insertRevenue(RevenueEntity revenueEntity);

    public Maybe<RevenueEntity> getRevenueById(int revenueId);
}
