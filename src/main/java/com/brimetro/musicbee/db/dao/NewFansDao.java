/*
 * Declares the NewFansEntity operations: insert one, set a state by id, stream every row, and
 * fetch one by id.
 */
package com.brimetro.musicbee.db.dao;

import com.brimetro.musicbee.db.entity.NewFansEntity;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

public interface NewFansDao {

    void insertNewFans(NewFansEntity note);

    void updateNewFans(int id, int state);

    Flowable<List<NewFansEntity>> getAllNewFanss();

    Maybe<NewFansEntity> getNewFansById(int id);
}
