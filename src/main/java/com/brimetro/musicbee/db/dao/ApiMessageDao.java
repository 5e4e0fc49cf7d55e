/*
 * Declares a Room DAO interface with no query or insert methods.
 */
package com.brimetro.musicbee.db.dao;

import android.arch.persistence.room.Dao;

@Dao
public interface ApiMessageDao {


}
