/*
 * Stores and reads JSON strings in t_cache_data, keyed by a type string, through the RoomDatabase
 * passed to the constructor. The constructor builds a reusable insert adapter and a shared update
 * statement. insertCacheData and updateCacheData each run their write in a transaction, and
 * selectCacheData maps the first matching row back into a CacheDataBean. updateCacheData only
 * changes rows that already exist, so a type must first be written with insertCacheData before an
 * update has any effect.
 */
package com.brimetro.musicbee.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.brimetro.musicbee.db.entity.CacheDataBean;

@SuppressWarnings("unchecked")
public class CacheDatatDao_Impl implements CacheDatatDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCacheDataBean;

  /**
   * Compiled once and reused through acquire and release. Each user must release it in a finally
   * block so the next caller can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCacheData;

  public CacheDatatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCacheDataBean = new EntityInsertionAdapter<CacheDataBean>(__db) {
      @Override
      public String createQuery() {
        // The id is bound as given, not through nullif, so every bean needs a distinct id. A
        // second insert with an existing id replaces that row, as the interface's REPLACE asks.
        return "INSERT OR REPLACE INTO `t_cache_data`(`id`,`type`,`json`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheDataBean value) {
        // Positions 1 to 3 follow the column list in createQuery. Null strings go through bindNull
        // because bindString does not accept a null value.
        stmt.bindLong(1, value.getId());
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getJson());
        }
      }
    };
    this.__preparedStmtOfUpdateCacheData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE t_cache_data SET json = ? WHERE type = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertCacheData(CacheDataBean cacheDataBean) {
    // If insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the row back
    // instead of committing part of the work.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCacheDataBean.insert(cacheDataBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCacheData(String type, String json) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCacheData.acquire();
    __db.beginTransaction();
    try {
      // type is bound at position 2 and json at position 1 because the SQL names json first; the
      // index decides the placement, not the order of the calls. A null type binds NULL, and type
      // = NULL is never true in SQL, so nothing is updated.
      int _argIndex = 2;
      if (type == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, type);
      }
      _argIndex = 1;
      if (json == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, json);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is handed back only after the transaction has ended, so no other caller
      // reuses it while it is still bound.
      __preparedStmtOfUpdateCacheData.release(_stmt);
    }
  }

  @Override
  public CacheDataBean selectCacheData(String type) {
    final String _sql = "select * from t_cache_data WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfJson = _cursor.getColumnIndexOrThrow("json");
      final CacheDataBean _result;
      // Only the first row is read. If several rows share the type, which one comes first is up to
      // SQLite because the query has no ORDER BY. No match returns null.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpJson;
        _tmpJson = _cursor.getString(_cursorIndexOfJson);
        _result = new CacheDataBean(_tmpId,_tmpType,_tmpJson);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and this happens on both the
      // normal and the exception path.
      _cursor.close();
      _statement.release();
    }
  }
}
