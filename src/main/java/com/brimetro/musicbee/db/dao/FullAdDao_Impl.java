/*
 * Implements FullAdDao over t_full_ad with one insertion adapter and one shared delete statement,
 * both built in the constructor. insert writes a whole list in one transaction, deleteAll empties
 * the table through the reused statement, and queryAdList copies every row into a new FullAdEntity
 * through its setters.
 */
package com.brimetro.musicbee.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.brimetro.musicbee.db.entity.FullAdEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class FullAdDao_Impl implements FullAdDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfFullAdEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FullAdDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFullAdEntity = new EntityInsertionAdapter<FullAdEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is bound as given under OR ABORT. A list holding an id that is already stored
        // throws on that row, so callers that replace the stored ads call deleteAll first.
        return "INSERT OR ABORT INTO `t_full_ad`(`id`,`oneshot`,`expireTime`,`lastShowTime`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FullAdEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getOneshot());
        stmt.bindLong(3, value.getExpireTime());
        stmt.bindLong(4, value.getLastShowTime());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "delete from t_full_ad";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<FullAdEntity> list) {
    __db.beginTransaction();
    try {
      // The whole list shares one transaction. If one entity fails, setTransactionSuccessful is
      // skipped and none of the list is kept. An empty list commits nothing.
      __insertionAdapterOfFullAdEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The statement has no arguments, so nothing is bound before it runs. It removes every row
      // at once.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<FullAdEntity> queryAdList() {
    final String _sql = "select * from t_full_ad";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfOneshot = _cursor.getColumnIndexOrThrow("oneshot");
      final int _cursorIndexOfExpireTime = _cursor.getColumnIndexOrThrow("expireTime");
      final int _cursorIndexOfLastShowTime = _cursor.getColumnIndexOrThrow("lastShowTime");
      // The list is sized from getCount. An empty table gives an empty list, not null.
      final List<FullAdEntity> _result = new ArrayList<FullAdEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FullAdEntity _item;
        final int _tmpId;
        // id and oneshot are read as ints, and expireTime and lastShowTime as longs, which matches
        // how the setters take them.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpOneshot;
        _tmpOneshot = _cursor.getInt(_cursorIndexOfOneshot);
        final long _tmpExpireTime;
        _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
        final long _tmpLastShowTime;
        _tmpLastShowTime = _cursor.getLong(_cursorIndexOfLastShowTime);
        _item = new FullAdEntity();
        _item.setId(_tmpId);
        _item.setOneshot(_tmpOneshot);
        _item.setExpireTime(_tmpExpireTime);
        _item.setLastShowTime(_tmpLastShowTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
