/*
 * Stores and reads NewFansEntity rows in new_fans_table through a RoomDatabase. Inserts and status
 * updates run at once on the calling thread, each inside its own transaction. The two reads are
 * returned as RxJava types that run their query only when subscribed: a Flowable of every row that
 * queries again when the table changes, and a Maybe for one row by id. The insert adapter and the
 * update statement are built once in the constructor and reused by every call on this instance.
 */
package com.brimetro.musicbee.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.brimetro.musicbee.db.entity.NewFansEntity;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class NewFansDao_Impl implements NewFansDao {
  private final RoomDatabase __db;

  /**
   * Holds the compiled INSERT for NewFansEntity, built once here and reused by each insertNewFans
   * call instead of recompiling the SQL.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNewFansEntity;

  /**
   * Shared UPDATE statement: acquire hands out one compiled statement for reuse, and each caller
   * must release it when done.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateNewFans;

  public NewFansDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewFansEntity = new EntityInsertionAdapter<NewFansEntity>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind indices used below, 1 for id through 9 for type. The id
        // is bound as it stands, so an entity whose id is 0 is stored with id 0. OR ABORT makes a
        // row that breaks a table constraint throw instead of being skipped or replacing the old
        // row.
        return "INSERT OR ABORT INTO `new_fans_table`(`id`,`account`,`createTime`,`fansName`,`fansNickName`,`fansHearderUrl`,`status`,`url`,`type`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewFansEntity value) {
        stmt.bindLong(1, value.getId());
        // Android's bindString rejects null, so each nullable String field is bound as SQL NULL
        // instead; the same pattern repeats for every String column.
        if (value.getAccount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccount());
        }
        stmt.bindLong(3, value.getCreateTime());
        if (value.getFansName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFansName());
        }
        if (value.getFansNickName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFansNickName());
        }
        if (value.getFansHearderUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFansHearderUrl());
        }
        stmt.bindLong(7, value.getStatus());
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        stmt.bindLong(9, value.getType());
      }
    };
    this.__preparedStmtOfUpdateNewFans = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With one placeholder, IN (?) matches only the single id bound at index 2, so it behaves
        // like id = ?.
        final String _query = "UPDATE new_fans_table SET status = ? WHERE id IN (?)";
        return _query;
      }
    };
  }

  @Override
  public void insertNewFans(final NewFansEntity fansEntity) {
    // The insert runs in its own transaction; if it throws, setTransactionSuccessful is skipped
    // and endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewFansEntity.insert(fansEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateNewFans(final int id, final int readFlag) {
    // The statement is acquired before the transaction starts, and the finally block returns it
    // only after endTransaction, so it stays reserved for this call until the update is committed
    // or rolled back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNewFans.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Index 1 is the SET value, so readFlag becomes the new status; index 2 is the id filter. An
      // id with no row updates nothing and raises no error.
      _stmt.bindLong(_argIndex, readFlag);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNewFans.release(_stmt);
    }
  }

  @Override
  public Flowable<List<NewFansEntity>> getAllNewFanss() {
    final String _sql = "SELECT * FROM new_fans_table";
    // The query has no arguments, and this one pooled statement is reused each time the Flowable
    // queries again, so it cannot be released at the end of call().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name list tells Room which table's changes should make the Flowable run the
    // Callable again and emit a fresh full list.
    return RxRoom.createFlowable(__db, new String[]{"new_fans_table"}, new Callable<List<NewFansEntity>>() {
      @Override
      public List<NewFansEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per query, not once per row; a missing
          // column throws IllegalArgumentException.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
          final int _cursorIndexOfFansName = _cursor.getColumnIndexOrThrow("fansName");
          final int _cursorIndexOfFansNickName = _cursor.getColumnIndexOrThrow("fansNickName");
          final int _cursorIndexOfFansHearderUrl = _cursor.getColumnIndexOrThrow("fansHearderUrl");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          // The list is sized from the cursor's row count; an empty table yields an empty list,
          // not null.
          final List<NewFansEntity> _result = new ArrayList<NewFansEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewFansEntity _item;
            _item = new NewFansEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpAccount;
            _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
            _item.setAccount(_tmpAccount);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.setCreateTime(_tmpCreateTime);
            final String _tmpFansName;
            _tmpFansName = _cursor.getString(_cursorIndexOfFansName);
            _item.setFansName(_tmpFansName);
            final String _tmpFansNickName;
            _tmpFansNickName = _cursor.getString(_cursorIndexOfFansNickName);
            _item.setFansNickName(_tmpFansNickName);
            final String _tmpFansHearderUrl;
            _tmpFansHearderUrl = _cursor.getString(_cursorIndexOfFansHearderUrl);
            _item.setFansHearderUrl(_tmpFansHearderUrl);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including when reading a column throws, so each
          // query leaves no cursor open.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<NewFansEntity> getNewFansById(final int id) {
    final String _sql = "SELECT * FROM new_fans_table WHERE id = ?";
    // The id is bound here, when getNewFansById is called, not when the Maybe is subscribed; every
    // subscription then runs the same bound query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Maybe.fromCallable treats a null result as empty, so an id with no row completes the Maybe
    // without a value or an error.
    return Maybe.fromCallable(new Callable<NewFansEntity>() {
      @Override
      public NewFansEntity call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
          final int _cursorIndexOfFansName = _cursor.getColumnIndexOrThrow("fansName");
          final int _cursorIndexOfFansNickName = _cursor.getColumnIndexOrThrow("fansNickName");
          final int _cursorIndexOfFansHearderUrl = _cursor.getColumnIndexOrThrow("fansHearderUrl");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final NewFansEntity _result;
          // Only the first row is read; if several rows had the same id, the rest would be
          // ignored.
          if(_cursor.moveToFirst()) {
            _result = new NewFansEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpAccount;
            _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
            _result.setAccount(_tmpAccount);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _result.setCreateTime(_tmpCreateTime);
            final String _tmpFansName;
            _tmpFansName = _cursor.getString(_cursorIndexOfFansName);
            _result.setFansName(_tmpFansName);
            final String _tmpFansNickName;
            _tmpFansNickName = _cursor.getString(_cursorIndexOfFansNickName);
            _result.setFansNickName(_tmpFansNickName);
            final String _tmpFansHearderUrl;
            _tmpFansHearderUrl = _cursor.getString(_cursorIndexOfFansHearderUrl);
            _result.setFansHearderUrl(_tmpFansHearderUrl);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _result.setUrl(_tmpUrl);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _result.setType(_tmpType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
