/*
 * Stores and reads Record_item rows in the t_record table through a Room database handed in by the
 * caller. The constructor builds one insert adapter and one delete adapter that turn an item's
 * fields into bound SQL arguments. insertAll and delete wrap those adapters in a transaction. The
 * three read methods each run a SELECT and copy every cursor row into a new Record_item. getAll
 * waits until it is subscribed to run its query, while the other methods run on the calling
 * thread.
 */
package com.brimetro.musicbee.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.brimetro.musicbee.ui.about.Record_item;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class Record_itemDao_Impl implements Record_itemDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfRecord_item;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRecord_item;

  public Record_itemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecord_item = new EntityInsertionAdapter<Record_item>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an item left with id 0 is inserted without a
        // fixed key and the table can assign one. OR ABORT makes a row that breaks a table
        // constraint throw instead of replacing the existing row.
        return "INSERT OR ABORT INTO `t_record`(`id`,`title`,`pid`,`post_id`,`time`,`duration`,`version`,`filepath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      // Bind positions follow the column list in the SQL: id, title, pid, post_id, time, duration,
      // version, filepath.
      @Override
      public void bind(SupportSQLiteStatement stmt, Record_item value) {
        stmt.bindLong(1, value.id);
        // The two strings are the only nullable values here: a null title or filepath is stored as
        // SQL NULL, while the numeric fields are always bound as longs.
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        stmt.bindLong(3, value.pid);
        stmt.bindLong(4, value.post_id);
        stmt.bindLong(5, value.time);
        stmt.bindLong(6, value.duration);
        stmt.bindLong(7, value.version);
        if (value.filepath == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.filepath);
        }
      }
    };
    this.__deletionAdapterOfRecord_item = new EntityDeletionOrUpdateAdapter<Record_item>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone, so the other fields of the passed item are ignored, and an
        // item whose id matches no row deletes nothing.
        return "DELETE FROM `t_record` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Record_item value) {
        stmt.bindLong(1, value.id);
      }
    };
  }

  @Override
  public void insertAll(Record_item... repos) {
    // All items go in one transaction. If any insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back the earlier rows too. For example, with three items where the
    // second conflicts, none of the three are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecord_item.insert(repos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Record_item repo) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecord_item.handle(repo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Record_item[] getTotal() {
    // There is no ORDER BY, so the array follows whatever order SQLite returns rows in. An empty
    // table gives a zero-length array.
    final String _sql = "SELECT * FROM t_record";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop. getColumnIndexOrThrow throws if the
      // result lacks a named column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfPid = _cursor.getColumnIndexOrThrow("pid");
      final int _cursorIndexOfPostId = _cursor.getColumnIndexOrThrow("post_id");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
      final int _cursorIndexOfFilepath = _cursor.getColumnIndexOrThrow("filepath");
      // The array is sized from getCount up front and filled through _index, one slot per row, so
      // every slot has been set when the loop ends.
      final Record_item[] _result = new Record_item[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final Record_item _item;
        _item = new Record_item();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.pid = _cursor.getInt(_cursorIndexOfPid);
        _item.post_id = _cursor.getInt(_cursorIndexOfPostId);
        _item.time = _cursor.getLong(_cursorIndexOfTime);
        _item.duration = _cursor.getInt(_cursorIndexOfDuration);
        _item.version = _cursor.getInt(_cursorIndexOfVersion);
        _item.filepath = _cursor.getString(_cursorIndexOfFilepath);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<List<Record_item>> getAll() {
    // Rows come back newest first by time, and an empty table emits an empty list.
    final String _sql = "SELECT * FROM t_record order by time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs only when the Single is subscribed, and runs again on each new subscription.
    // For that reason the statement is kept alive across runs rather than released after one.
    return Single.fromCallable(new Callable<List<Record_item>>() {
      @Override
      public List<Record_item> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfPid = _cursor.getColumnIndexOrThrow("pid");
          final int _cursorIndexOfPostId = _cursor.getColumnIndexOrThrow("post_id");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
          final int _cursorIndexOfFilepath = _cursor.getColumnIndexOrThrow("filepath");
          final List<Record_item> _result = new ArrayList<Record_item>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Record_item _item;
            _item = new Record_item();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.pid = _cursor.getInt(_cursorIndexOfPid);
            _item.post_id = _cursor.getInt(_cursorIndexOfPostId);
            _item.time = _cursor.getLong(_cursorIndexOfTime);
            _item.duration = _cursor.getInt(_cursorIndexOfDuration);
            _item.version = _cursor.getInt(_cursorIndexOfVersion);
            _item.filepath = _cursor.getString(_cursorIndexOfFilepath);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releasing the query object is tied to the callable being finalized, because the callable
      // may be invoked any number of times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Record_item> getAllItem(int pid) {
    // The pid argument is compared with the post_id column, not the pid column. Ordering by
    // version descending with limit 1 keeps only the highest version: rows for post_id 7 with
    // versions 1, 3 and 2 give a one-item list holding version 3. No match gives an empty list.
    final String _sql = "SELECT * FROM t_record where post_id =? order by version desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfPid = _cursor.getColumnIndexOrThrow("pid");
      final int _cursorIndexOfPostId = _cursor.getColumnIndexOrThrow("post_id");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
      final int _cursorIndexOfFilepath = _cursor.getColumnIndexOrThrow("filepath");
      final List<Record_item> _result = new ArrayList<Record_item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Record_item _item;
        _item = new Record_item();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.pid = _cursor.getInt(_cursorIndexOfPid);
        _item.post_id = _cursor.getInt(_cursorIndexOfPostId);
        _item.time = _cursor.getLong(_cursorIndexOfTime);
        _item.duration = _cursor.getInt(_cursorIndexOfDuration);
        _item.version = _cursor.getInt(_cursorIndexOfVersion);
        _item.filepath = _cursor.getString(_cursorIndexOfFilepath);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
