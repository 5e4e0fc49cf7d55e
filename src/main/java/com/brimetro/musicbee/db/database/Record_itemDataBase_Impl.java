/*
 * Implements the record-item database on Room with a single table, t_record, at schema version 1.
 * The delegate creates the table and Room's bookkeeping row on first open, and stores the
 * connection and starts change tracking on every open. After a version change it compares the
 * table's real columns with the expected ones and throws on any difference. The DAO is built once
 * per database instance, on first request.
 */
package com.brimetro.musicbee.db.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.brimetro.musicbee.db.dao.Record_itemDao;
import com.brimetro.musicbee.db.dao.Record_itemDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class Record_itemDataBase_Impl extends Record_itemDataBase {
  private volatile Record_itemDao _recordItemDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is compared with the file's stored version. The trailing strings are the identity
    // hashes that must match the bookkeeping row for the file to open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Unlike the message tables, id uses AUTOINCREMENT, so SQLite assigns ids when none is
        // given. It never reuses the ids of deleted rows, even after clearAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `pid` INTEGER NOT NULL, `post_id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `version` INTEGER NOT NULL, `filepath` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"702cd4221a92586ca61b7aa4795445f9\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Destructive fallback drops only t_record, so every saved record is lost. The bookkeeping
        // row is rewritten when the table is recreated.
        _db.execSQL("DROP TABLE IF EXISTS `t_record`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored first, then the tracker is set up, then callbacks run; anything
        // they trigger depends on that order.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTRecord = new HashMap<String, TableInfo.Column>(8);
        // id is the only primary-key column. The other seven columns carry position 0, and the two
        // TEXT columns are the only nullable ones.
        _columnsTRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTRecord.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsTRecord.put("pid", new TableInfo.Column("pid", "INTEGER", true, 0));
        _columnsTRecord.put("post_id", new TableInfo.Column("post_id", "INTEGER", true, 0));
        _columnsTRecord.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsTRecord.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsTRecord.put("version", new TableInfo.Column("version", "INTEGER", true, 0));
        _columnsTRecord.put("filepath", new TableInfo.Column("filepath", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTRecord = new TableInfo("t_record", _columnsTRecord, _foreignKeysTRecord, _indicesTRecord);
        final TableInfo _existingTRecord = TableInfo.read(_db, "t_record");
        // Any difference in name, type, nullability or key position aborts opening with both
        // shapes in the message, for example duration read back as nullable.
        if (! _infoTRecord.equals(_existingTRecord)) {
          throw new IllegalStateException("Migration didn't properly handle t_record(com.brimetro.musicbee.ui.about.Record_item).\n"
                  + " Expected:\n" + _infoTRecord + "\n"
                  + " Found:\n" + _existingTRecord);
        }
      }
    }, "702cd4221a92586ca61b7aa4795445f9", "99b0c400c69dbb50361bc57e9c0ff331");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only writes to t_record notify observers.
    return new InvalidationTracker(this, "t_record");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction. The finally block then ends it, checkpoints the
      // write-ahead log, and runs VACUUM only when no outer transaction is still open.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `t_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Record_itemDao itemDao() {
    // Lazily builds one DAO per database, using the same double-checked locking on this instance
    // as the message DAOs.
    if (_recordItemDao != null) {
      return _recordItemDao;
    } else {
      synchronized(this) {
        if(_recordItemDao == null) {
          _recordItemDao = new Record_itemDao_Impl(this);
        }
        return _recordItemDao;
      }
    }
  }
}
