/*
 * Implements the abstract message database on Room, supplying the SQLite open helper, the change
 * tracker, table clearing and the three data access objects. On first creation the delegate builds
 * the like/comment, new-fans and revenue tables plus Room's bookkeeping table. On every open it
 * stores the connection, starts change tracking and runs any registered callbacks. After a version
 * change it compares each table's real shape with the expected columns and refuses to open on any
 * mismatch.
 */
package com.brimetro.musicbee.db.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.brimetro.musicbee.db.dao.LikeCommentDao;
import com.brimetro.musicbee.db.dao.LikeCommentDao_Impl;
import com.brimetro.musicbee.db.dao.NewFansDao;
import com.brimetro.musicbee.db.dao.NewFansDao_Impl;
import com.brimetro.musicbee.db.dao.RevenueDao;
import com.brimetro.musicbee.db.dao.RevenueDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class MessageDatabase_Impl extends MessageDatabase {
  private volatile LikeCommentDao _likeCommentDao;

  private volatile NewFansDao _newFansDao;

  private volatile RevenueDao _revenueDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 3 is compared with the file's stored version to choose between creating,
    // migrating or, with destructive fallback, dropping and recreating. The two trailing strings
    // are identity hashes that Room checks against the room_master_table row, and opening fails if
    // neither matches.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types and NOT NULL flags here must stay identical to the expectations in
        // validateMigration below. Otherwise a fresh database would open while a migrated one
        // fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `like_comment_table` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `account` TEXT, `parent_author` TEXT, `parent_permlink` TEXT, `icon` TEXT, `body` TEXT, `create_time` INTEGER NOT NULL, `op_account` TEXT, `op_nick_name` TEXT, `opHeaderUrl` TEXT, `permlink` TEXT, `url` TEXT, `photos` TEXT, `status` INTEGER NOT NULL, `signs` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `new_fans_table` (`id` INTEGER NOT NULL, `account` TEXT, `createTime` INTEGER NOT NULL, `fansName` TEXT, `fansNickName` TEXT, `fansHearderUrl` TEXT, `status` INTEGER NOT NULL, `url` TEXT, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `revenue_table` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `account` TEXT, `author` TEXT, `icon` TEXT, `permlink` TEXT, `money` REAL NOT NULL, `createTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The bookkeeping table keeps a single fixed row, and INSERT OR REPLACE overwrites it, so
        // recreating the tables never leaves two identity hashes behind.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"11ec9cb74af126d208d55d30854df366\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped. room_master_table survives, and its row is
        // rewritten when createAllTables runs after a destructive fallback.
        _db.execSQL("DROP TABLE IF EXISTS `like_comment_table`");
        _db.execSQL("DROP TABLE IF EXISTS `new_fans_table`");
        _db.execSQL("DROP TABLE IF EXISTS `revenue_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were added to the builder, in which case the loop
        // is skipped. Otherwise callbacks run in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the tracker is initialized and before callbacks run, so
        // anything they trigger through this database already uses the opened handle.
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
        // Runs only after a migration. Each expected column is given as name, SQL type, NOT NULL
        // flag and position in the primary key, where 1 marks the first key column and 0 a column
        // outside the key; the map's capacity equals the column count, 16.
        final HashMap<String, TableInfo.Column> _columnsLikeCommentTable = new HashMap<String, TableInfo.Column>(16);
        _columnsLikeCommentTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLikeCommentTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsLikeCommentTable.put("account", new TableInfo.Column("account", "TEXT", false, 0));
        _columnsLikeCommentTable.put("parent_author", new TableInfo.Column("parent_author", "TEXT", false, 0));
        _columnsLikeCommentTable.put("parent_permlink", new TableInfo.Column("parent_permlink", "TEXT", false, 0));
        _columnsLikeCommentTable.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
        _columnsLikeCommentTable.put("body", new TableInfo.Column("body", "TEXT", false, 0));
        _columnsLikeCommentTable.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
        _columnsLikeCommentTable.put("op_account", new TableInfo.Column("op_account", "TEXT", false, 0));
        _columnsLikeCommentTable.put("op_nick_name", new TableInfo.Column("op_nick_name", "TEXT", false, 0));
        _columnsLikeCommentTable.put("opHeaderUrl", new TableInfo.Column("opHeaderUrl", "TEXT", false, 0));
        _columnsLikeCommentTable.put("permlink", new TableInfo.Column("permlink", "TEXT", false, 0));
        _columnsLikeCommentTable.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsLikeCommentTable.put("photos", new TableInfo.Column("photos", "TEXT", false, 0));
        _columnsLikeCommentTable.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsLikeCommentTable.put("signs", new TableInfo.Column("signs", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLikeCommentTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLikeCommentTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLikeCommentTable = new TableInfo("like_comment_table", _columnsLikeCommentTable, _foreignKeysLikeCommentTable, _indicesLikeCommentTable);
        // Reads the table's live shape from SQLite and compares it in full. For example, if a
        // migration added signs as TEXT NOT NULL, its flag true would differ from the expected
        // false, and opening would throw here.
        final TableInfo _existingLikeCommentTable = TableInfo.read(_db, "like_comment_table");
        if (! _infoLikeCommentTable.equals(_existingLikeCommentTable)) {
          throw new IllegalStateException("Migration didn't properly handle like_comment_table(com.brimetro.musicbee.db.entity.LikeCommentEntity).\n"
                  + " Expected:\n" + _infoLikeCommentTable + "\n"
                  + " Found:\n" + _existingLikeCommentTable);
        }
        // The same check for the nine-column fans table. fansHearderUrl must be spelled the same
        // here and in the CREATE statement, or validation fails.
        final HashMap<String, TableInfo.Column> _columnsNewFansTable = new HashMap<String, TableInfo.Column>(9);
        _columnsNewFansTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsNewFansTable.put("account", new TableInfo.Column("account", "TEXT", false, 0));
        _columnsNewFansTable.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
        _columnsNewFansTable.put("fansName", new TableInfo.Column("fansName", "TEXT", false, 0));
        _columnsNewFansTable.put("fansNickName", new TableInfo.Column("fansNickName", "TEXT", false, 0));
        _columnsNewFansTable.put("fansHearderUrl", new TableInfo.Column("fansHearderUrl", "TEXT", false, 0));
        _columnsNewFansTable.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsNewFansTable.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsNewFansTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewFansTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewFansTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewFansTable = new TableInfo("new_fans_table", _columnsNewFansTable, _foreignKeysNewFansTable, _indicesNewFansTable);
        final TableInfo _existingNewFansTable = TableInfo.read(_db, "new_fans_table");
        if (! _infoNewFansTable.equals(_existingNewFansTable)) {
          throw new IllegalStateException("Migration didn't properly handle new_fans_table(com.brimetro.musicbee.db.entity.NewFansEntity).\n"
                  + " Expected:\n" + _infoNewFansTable + "\n"
                  + " Found:\n" + _existingNewFansTable);
        }
        // money is the only REAL column and is NOT NULL, so a migration that stores it as INTEGER
        // or allows NULL fails this check.
        final HashMap<String, TableInfo.Column> _columnsRevenueTable = new HashMap<String, TableInfo.Column>(9);
        _columnsRevenueTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsRevenueTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsRevenueTable.put("account", new TableInfo.Column("account", "TEXT", false, 0));
        _columnsRevenueTable.put("author", new TableInfo.Column("author", "TEXT", false, 0));
        _columnsRevenueTable.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
        _columnsRevenueTable.put("permlink", new TableInfo.Column("permlink", "TEXT", false, 0));
        _columnsRevenueTable.put("money", new TableInfo.Column("money", "REAL", true, 0));
        _columnsRevenueTable.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
        _columnsRevenueTable.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRevenueTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRevenueTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRevenueTable = new TableInfo("revenue_table", _columnsRevenueTable, _foreignKeysRevenueTable, _indicesRevenueTable);
        final TableInfo _existingRevenueTable = TableInfo.read(_db, "revenue_table");
        if (! _infoRevenueTable.equals(_existingRevenueTable)) {
          throw new IllegalStateException("Migration didn't properly handle revenue_table(com.brimetro.musicbee.db.entity.RevenueEntity).\n"
                  + " Expected:\n" + _infoRevenueTable + "\n"
                  + " Found:\n" + _existingRevenueTable);
        }
      }
    }, "11ec9cb74af126d208d55d30854df366", "a37968ee85211f1b3e7c2b9e41fce65b");
    // The configuration carries the file name from the builder and the callback above, which is
    // how creation, migration and validation hook into opening.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers are notified only for writes to these three tables, so any new entity table must
    // be listed here to be tracked.
    return new InvalidationTracker(this, "like_comment_table","new_fans_table","revenue_table");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, because the
    // deletes and VACUUM below can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction, so either all tables are emptied or, if any
      // statement throws, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `like_comment_table`");
      _db.execSQL("DELETE FROM `new_fans_table`");
      _db.execSQL("DELETE FROM `revenue_table`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction rolls back if setTransactionSuccessful was not reached. The full WAL
      // checkpoint then copies logged pages into the main file, and its cursor is closed at once.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while the caller still holds an
      // outer one. Otherwise it rebuilds the file to give back the freed space.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LikeCommentDao likeCommentDao() {
    // The volatile read avoids locking once the DAO exists. The second null check under the lock
    // stops two threads from each building one.
    if (_likeCommentDao != null) {
      return _likeCommentDao;
    } else {
      synchronized(this) {
        if(_likeCommentDao == null) {
          _likeCommentDao = new LikeCommentDao_Impl(this);
        }
        return _likeCommentDao;
      }
    }
  }

  @Override
  public NewFansDao newFansDao() {
    if (_newFansDao != null) {
      return _newFansDao;
    } else {
      // All three getters lock on this database object, so they only briefly exclude one another,
      // during first creation.
      synchronized(this) {
        if(_newFansDao == null) {
          _newFansDao = new NewFansDao_Impl(this);
        }
        return _newFansDao;
      }
    }
  }

  @Override
  public RevenueDao revenueDao() {
    if (_revenueDao != null) {
      return _revenueDao;
    } else {
      synchronized(this) {
        if(_revenueDao == null) {
          _revenueDao = new RevenueDao_Impl(this);
        }
        return _revenueDao;
      }
    }
  }
}
