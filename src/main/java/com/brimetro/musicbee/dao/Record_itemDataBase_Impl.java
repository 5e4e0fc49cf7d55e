/*
 * Room implementation of Record_itemDataBase that creates, checks and clears the t_record table
 * and supplies the DAO. createOpenHelper wires a RoomOpenHelper delegate into the SQLite open
 * helper: the delegate creates tables on first open, drops them on destructive migration and
 * checks the schema against the entity. The invalidation tracker, told to watch t_record, lets
 * observable queries refresh after writes. The schema text, the column checks and the identity
 * hash must agree with Record_item's fields.
 */
package com.brimetro.musicbee.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Record_itemDataBase_Impl extends Record_itemDataBase {
  // Volatile so the lazily built DAO is seen fully constructed by every thread in itemDao.
  private volatile Record_itemDao _recordItemDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the Delegate is the schema version and matches version = 1 on
    // Record_itemDataBase.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column list matches Record_item's fields, with primitives as NOT NULL INTEGER and
        // Strings as nullable TEXT. AUTOINCREMENT on confTypeId means SQLite does not reuse keys
        // of deleted rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_record` (`confTypeId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `choose` INTEGER NOT NULL, `furnish` INTEGER NOT NULL, `offer` INTEGER NOT NULL, `saleType` INTEGER NOT NULL, `goodsDetails` TEXT, `price` TEXT, `lyricText` TEXT, `musicUrl` TEXT, `rightList` TEXT, `signatureList` TEXT, `title` TEXT, `tag1` INTEGER NOT NULL, `tag2` INTEGER NOT NULL, `tag3` INTEGER NOT NULL, `time` INTEGER NOT NULL, `post_id` INTEGER NOT NULL, `version` INTEGER NOT NULL, `lyricUrl` TEXT, `nameSong` TEXT, `respType` TEXT, `type` TEXT, `size` TEXT, `fileUrl` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity hash in a fixed row with id 42. RoomOpenHelper compares this
        // stored value with the identity hash passed to it on each open, so both must stay the
        // same string.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8f60453f7d6dedf40a401e0cd8742f69')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on destructive migration; after the drop, each registered callback is told, so
        // listeners know stored data was lost.
        _db.execSQL("DROP TABLE IF EXISTS `t_record`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after the tables are created on the first open; callbacks are notified in the order
        // they were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and invalidation tracker are set up before the callbacks run, so
        // callback code can already query and have its changes tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops any full-text sync triggers before a migration.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected table description: 24 columns, each giving its type, whether it is
        // NOT NULL and its primary key position, where 1 marks confTypeId and 0 every other
        // column, and no default. There are no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsTRecord = new HashMap<String, TableInfo.Column>(24);
        _columnsTRecord.put("confTypeId", new TableInfo.Column("confTypeId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRecord.put("choose", new TableInfo.Column("choose", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRecord.put("furnish", new TableInfo.Column("furnish", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRecord.put("offer", new TableInfo.Column("offer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRecord.put("saleType", new TableInfo.Column("saleType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRecord.put("goodsDetails", new TableInfo.Column("goodsDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRecord.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRecord.put("lyricText", new TableInfo.Column("lyricText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRecord.put("musicUrl", new TableInfo.Column("musicUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRecord.put("rightList", new TableInfo.Column("rightList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRecord.put("signatureList", new TableInfo.Column("signatureList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRecord.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRecord.put("tag1", new TableInfo.Column("tag1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRecord.put("tag2", new TableInfo.Column("tag2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRecord.put("tag3", new TableInfo.Column("tag3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRecord.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRecord.put("post_id", new TableInfo.Column("post_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRecord.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRecord.put("lyricUrl", new TableInfo.Column("lyricUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRecord.put("nameSong", new TableInfo.Column("nameSong", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRecord.put("respType", new TableInfo.Column("respType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRecord.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRecord.put("size", new TableInfo.Column("size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRecord.put("fileUrl", new TableInfo.Column("fileUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTRecord = new TableInfo("t_record", _columnsTRecord, _foreignKeysTRecord, _indicesTRecord);
        final TableInfo _existingTRecord = TableInfo.read(_db, "t_record");
        // The live table is read from SQLite and compared as a whole; any difference in a column,
        // its type or its nullability gives an invalid result, which Room reports as an error
        // naming both the expected and found tables.
        if (! _infoTRecord.equals(_existingTRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "t_record(com.brimetro.musicbee.dao.Record_item).\n"
                  + " Expected:\n" + _infoTRecord + "\n"
                  + " Found:\n" + _existingTRecord);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8f60453f7d6dedf40a401e0cd8742f69", "1d8958242c131666aa79baae81c3a454");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper factory comes from the configuration, so the open helper implementation is chosen
    // by how the database was built.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only t_record is observed; there are no shadow tables or views, so both maps are empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "t_record");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because clearing blocks on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deletes every row inside one transaction, so the clear takes effect fully or not at all.
      _db.execSQL("DELETE FROM `t_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the changes into the main file.
      // VACUUM then shrinks the file, but it runs only when no outer transaction is still open,
      // since SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the converters each DAO needs, as reported by the DAO implementation, so Room can
    // check that they were supplied when the database was built.
    _typeConvertersMap.put(Record_itemDao.class, Record_itemDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Record_itemDao itemDao() {
    // The fast path reads the volatile field without locking; the locked second check makes
    // concurrent first calls share one DAO instance.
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
