/*
 * Declares the new-fans data access: a stream of all records, a by-id lookup that may find
 * nothing, an insert, and a state change by id.
 */
package com.brimetro.musicbee.db.respository;

import com.brimetro.musicbee.db.entity.NewFansEntity;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

public interface NewFansRespository {
    Flowable<List<NewFansEntity>> getAllNewFanss();
    void updateNewFansEntityById(int id, int state);

    void insertNewFansEntity(NewFansEntity entity);

    Maybe<NewFansEntity> getNewFansById(int id);
}
