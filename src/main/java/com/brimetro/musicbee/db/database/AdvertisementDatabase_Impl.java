/*
 * Implements AdvertisementDatabase for Room at schema version 3, with two tables:
 * advertisement_table and t_full_ad. createOpenHelper wires a RoomOpenHelper delegate that
 * creates, drops and validates those tables and records a schema identity hash, then passes it to
 * the configured SQLite open-helper factory. The invalidation tracker watches the same two tables,
 * and clearAllTables empties them. Each DAO getter lazily builds a single DAO bound to this
 * database.
 */
package com.brimetro.musicbee.db.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.brimetro.musicbee.db.dao.AdvertisementDao;
import com.brimetro.musicbee.db.dao.AdvertisementDao_Impl;
import com.brimetro.musicbee.db.dao.FullAdDao;
import com.brimetro.musicbee.db.dao.FullAdDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class AdvertisementDatabase_Impl extends AdvertisementDatabase {
  /**
   * Volatile, so a DAO assigned under the lock in advertisementDao is seen fully built by threads
   * that read it without locking; _fullAdDao works the same way.
   */
  private volatile AdvertisementDao _advertisementDao;

  private volatile FullAdDao _fullAdDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 passed to the delegate is the schema version. A version change with no registered
    // migration falls back to the destructive rebuild set in AdvertisementDatabase.getDatabase.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes the create harmless when the table is already there. TEXT columns
        // may hold NULL, while every INTEGER column is NOT NULL, and validateMigration checks
        // exactly this shape.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `advertisement_table` (`id` INTEGER NOT NULL, `adType` TEXT, `androidMaxApp` TEXT, `androidMinApp` TEXT, `cover` TEXT, `createTime` INTEGER NOT NULL, `displayLocation` TEXT, `displayTime` INTEGER NOT NULL, `expireTime` INTEGER NOT NULL, `interaction` INTEGER NOT NULL, `oneshot` INTEGER NOT NULL, `platform` INTEGER NOT NULL, `publishTime` INTEGER NOT NULL, `releaseState` INTEGER NOT NULL, `target` TEXT, `title` TEXT, `updateTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_full_ad` (`id` INTEGER NOT NULL, `oneshot` INTEGER NOT NULL, `expireTime` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table holds a single row, id 42, carrying the schema identity hash; on open,
        // Room compares it with the hash passed to RoomOpenHelper below to detect a file built for
        // a different schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a9f840391271440c8af95953b9d9a5a5\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; room_master_table stays, and its row is
        // rewritten by the INSERT OR REPLACE when createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `advertisement_table`");
        _db.execSQL("DROP TABLE IF EXISTS `t_full_ad`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Skips the loop when no callback list is set; otherwise each registered callback's
        // onCreate runs in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before any callback runs, so a callback's
        // onOpen already sees an open, tracked database.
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
        // Rebuilds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file. Any difference in a column's name, type, not-null flag or primary-key
        // position throws IllegalStateException, with both shapes in the message. In each Column,
        // the boolean is the not-null flag and the last number is the primary-key position: 1 for
        // id and 0 for every other column.
        final HashMap<String, TableInfo.Column> _columnsAdvertisementTable = new HashMap<String, TableInfo.Column>(19);
        _columnsAdvertisementTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAdvertisementTable.put("adType", new TableInfo.Column("adType", "TEXT", false, 0));
        _columnsAdvertisementTable.put("androidMaxApp", new TableInfo.Column("androidMaxApp", "TEXT", false, 0));
        _columnsAdvertisementTable.put("androidMinApp", new TableInfo.Column("androidMinApp", "TEXT", false, 0));
        _columnsAdvertisementTable.put("cover", new TableInfo.Column("cover", "TEXT", false, 0));
        _columnsAdvertisementTable.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
        _columnsAdvertisementTable.put("displayLocation", new TableInfo.Column("displayLocation", "TEXT", false, 0));
        _columnsAdvertisementTable.put("displayTime", new TableInfo.Column("displayTime", "INTEGER", true, 0));
        _columnsAdvertisementTable.put("expireTime", new TableInfo.Column("expireTime", "INTEGER", true, 0));
        _columnsAdvertisementTable.put("interaction", new TableInfo.Column("interaction", "INTEGER", true, 0));
        _columnsAdvertisementTable.put("oneshot", new TableInfo.Column("oneshot", "INTEGER", true, 0));
        _columnsAdvertisementTable.put("platform", new TableInfo.Column("platform", "INTEGER", true, 0));
        _columnsAdvertisementTable.put("publishTime", new TableInfo.Column("publishTime", "INTEGER", true, 0));
        _columnsAdvertisementTable.put("releaseState", new TableInfo.Column("releaseState", "INTEGER", true, 0));
        _columnsAdvertisementTable.put("target", new TableInfo.Column("target", "TEXT", false, 0));
        _columnsAdvertisementTable.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsAdvertisementTable.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
        _columnsAdvertisementTable.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsAdvertisementTable.put("showTime", new TableInfo.Column("showTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdvertisementTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdvertisementTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdvertisementTable = new TableInfo("advertisement_table", _columnsAdvertisementTable, _foreignKeysAdvertisementTable, _indicesAdvertisementTable);
        final TableInfo _existingAdvertisementTable = TableInfo.read(_db, "advertisement_table");
        if (! _infoAdvertisementTable.equals(_existingAdvertisementTable)) {
          throw new IllegalStateException("Migration didn't properly handle advertisement_table(com.brimetro.musicbee.ui.ad.Advertisement).\n"
                  + " Expected:\n" + _infoAdvertisementTable + "\n"
                  + " Found:\n" + _existingAdvertisementTable);
        }
        final HashMap<String, TableInfo.Column> _columnsTFullAd = new HashMap<String, TableInfo.Column>(4);
        _columnsTFullAd.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTFullAd.put("oneshot", new TableInfo.Column("oneshot", "INTEGER", true, 0));
        _columnsTFullAd.put("expireTime", new TableInfo.Column("expireTime", "INTEGER", true, 0));
        _columnsTFullAd.put("lastShowTime", new TableInfo.Column("lastShowTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTFullAd = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTFullAd = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTFullAd = new TableInfo("t_full_ad", _columnsTFullAd, _foreignKeysTFullAd, _indicesTFullAd);
        final TableInfo _existingTFullAd = TableInfo.read(_db, "t_full_ad");
        if (! _infoTFullAd.equals(_existingTFullAd)) {
          throw new IllegalStateException("Migration didn't properly handle t_full_ad(com.brimetro.musicbee.db.entity.FullAdEntity).\n"
                  + " Expected:\n" + _infoTFullAd + "\n"
                  + " Found:\n" + _existingTFullAd);
        }
      }
    }, "a9f840391271440c8af95953b9d9a5a5", "e49dcdbb8df4cc4b310e8e368ccf17fa");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the factory in the builder configuration, so the SQLite backend is
    // chosen there rather than in this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers registered for these table names are notified when writes through this database
    // change them.
    return new InvalidationTracker(this, "advertisement_table","t_full_ad");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread. The two deletes then run in one transaction, so both
    // tables are emptied together or not at all.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `advertisement_table`");
      _db.execSQL("DELETE FROM `t_full_ad`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction ends, a full WAL checkpoint is forced and VACUUM reclaims file space.
      // VACUUM runs only when no outer transaction is still open, because SQLite rejects VACUUM
      // inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AdvertisementDao advertisementDao() {
    // The fast path returns the cached DAO without locking. Otherwise the null check is repeated
    // under the lock, so concurrent first calls build only one AdvertisementDao_Impl.
    if (_advertisementDao != null) {
      return _advertisementDao;
    } else {
      synchronized(this) {
        if(_advertisementDao == null) {
          _advertisementDao = new AdvertisementDao_Impl(this);
        }
        return _advertisementDao;
      }
    }
  }

  @Override
  public FullAdDao fullAdDao() {
    // Same double-checked lazy creation as advertisementDao, here for the single FullAdDao_Impl.
    if (_fullAdDao != null) {
      return _fullAdDao;
    } else {
      synchronized(this) {
        if(_fullAdDao == null) {
          _fullAdDao = new FullAdDao_Impl(this);
        }
        return _fullAdDao;
      }
    }
  }
}
