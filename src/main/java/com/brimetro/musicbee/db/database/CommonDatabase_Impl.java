/*
 * Implements CommonDatabase on Room by supplying the SQLite open helper, the invalidation tracker,
 * a bulk clear and one lazily built instance of each DAO. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops and validates seven tables at schema version 17, and at open time
 * it stores the handle in mDatabase and starts the tracker. Each DAO accessor passes this database
 * instance to its implementation. The same seven table names appear in createAllTables,
 * dropAllTables, validateMigration, createInvalidationTracker and clearAllTables, so adding or
 * renaming a table means updating every one of those places.
 */
package com.brimetro.musicbee.db.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.brimetro.musicbee.db.dao.CacheDatatDao;
import com.brimetro.musicbee.db.dao.CacheDatatDao_Impl;
import com.brimetro.musicbee.db.dao.GroupBulletinDao;
import com.brimetro.musicbee.db.dao.GroupBulletinDao_Impl;
import com.brimetro.musicbee.db.dao.MessageDao;
import com.brimetro.musicbee.db.dao.MessageDao_Impl;
import com.brimetro.musicbee.db.dao.RecentContractDao;
import com.brimetro.musicbee.db.dao.RecentContractDao_Impl;
import com.brimetro.musicbee.db.dao.ShareHintDao;
import com.brimetro.musicbee.db.dao.ShareHintDao_Impl;
import com.brimetro.musicbee.db.dao.UserFollowDao;
import com.brimetro.musicbee.db.dao.UserFollowDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class CommonDatabase_Impl extends CommonDatabase {
  /**
   * Each DAO field starts null and is assigned at most once by its accessor. It is volatile so
   * that an assignment made inside synchronized(this) is seen by other threads that read it on the
   * unsynchronized fast path.
   */
  private volatile RecentContractDao _recentContractDao;

  private volatile MessageDao _messageDao;

  private volatile GroupBulletinDao _groupBulletinDao;

  private volatile UserFollowDao _userFollowDao;

  private volatile CacheDatatDao _cacheDatatDao;

  private volatile ShareHintDao _shareHintDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with schema version 17. The first hash string passed after the
    // delegate is the same value that createAllTables writes into room_master_table, and
    // RoomOpenHelper compares the stored value against it on later opens to catch a schema that
    // differs from this one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(17) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS turns each CREATE into a no-op when the table is already there. Here id
        // uses AUTOINCREMENT, so SQLite assigns the key and never reuses the id of a deleted row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_recent_user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nickName` TEXT, `following` TEXT, `headerUrl` TEXT, `letters` TEXT, `followingRemake` TEXT, `account` TEXT)");
        // Unlike the autoincrement tables, t_message declares id as a plain INTEGER primary key.
        // This lets rows keep the ids supplied by whoever inserts them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_message` (`id` INTEGER NOT NULL, `icon` TEXT, `body` TEXT, `title` TEXT, `createTime` INTEGER NOT NULL, `url` TEXT, `type` INTEGER NOT NULL, `opNickname` TEXT, `opHeaderUrl` TEXT, `followingRemark` TEXT, `opAccount` TEXT, `userAccount` TEXT, `images` TEXT, `postsType` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_group_bulletin` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupName` TEXT, `userAccount` TEXT, `lastBulletin` TEXT)");
        // In this table the primary key is the autoincrement dataId, while id is an ordinary
        // nullable TEXT column. following is the only TEXT column declared NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_user_follow` (`account` TEXT, `dataId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `follower` TEXT, `nickName` TEXT, `following` TEXT NOT NULL, `id` TEXT, `headerUrl` TEXT, `follow` INTEGER NOT NULL, `followingRemark` TEXT, `brief` TEXT, `followLevel` INTEGER NOT NULL, `type` INTEGER NOT NULL, `identityVerifyType` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_phone` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tel` TEXT, `name` TEXT, `pixName` TEXT, `tag` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_share_hint` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `isShowHint` INTEGER NOT NULL, `pixbeName` TEXT)");
        // t_cache_data uses the same plain INTEGER primary key as t_message, with no
        // AUTOINCREMENT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_cache_data` (`id` INTEGER NOT NULL, `type` TEXT, `json` TEXT, PRIMARY KEY(`id`))");
        // room_master_table holds a single row with id 42. INSERT OR REPLACE overwrites that row
        // instead of adding a second one, so the stored identity hash always matches the schema
        // just created.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e6824a73f78a9e022cf047c548347898\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the seven entity tables are dropped. room_master_table is left in place, and its
        // row is replaced when createAllTables runs afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `t_recent_user`");
        _db.execSQL("DROP TABLE IF EXISTS `t_message`");
        _db.execSQL("DROP TABLE IF EXISTS `t_group_bulletin`");
        _db.execSQL("DROP TABLE IF EXISTS `t_user_follow`");
        _db.execSQL("DROP TABLE IF EXISTS `t_phone`");
        _db.execSQL("DROP TABLE IF EXISTS `t_share_hint`");
        _db.execSQL("DROP TABLE IF EXISTS `t_cache_data`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks added through the database builder. It is null when none
        // were added, which is why it is null-checked, and each callback is notified in
        // registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and the invalidation tracker initialized before any registered
        // onOpen callback runs. That way callbacks that touch the database find both already set
        // up.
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
        final HashMap<String, TableInfo.Column> _columnsTRecentUser = new HashMap<String, TableInfo.Column>(7);
        // The arguments are name, type, notNull and primaryKeyPosition. So ("id", "INTEGER", true,
        // 1) means a NOT NULL column in position 1 of the primary key, and position 0 marks a
        // column outside the key.
        _columnsTRecentUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTRecentUser.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0));
        _columnsTRecentUser.put("following", new TableInfo.Column("following", "TEXT", false, 0));
        _columnsTRecentUser.put("headerUrl", new TableInfo.Column("headerUrl", "TEXT", false, 0));
        _columnsTRecentUser.put("letters", new TableInfo.Column("letters", "TEXT", false, 0));
        _columnsTRecentUser.put("followingRemake", new TableInfo.Column("followingRemake", "TEXT", false, 0));
        _columnsTRecentUser.put("account", new TableInfo.Column("account", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTRecentUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTRecentUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTRecentUser = new TableInfo("t_recent_user", _columnsTRecentUser, _foreignKeysTRecentUser, _indicesTRecentUser);
        final TableInfo _existingTRecentUser = TableInfo.read(_db, "t_recent_user");
        // TableInfo.equals compares table name, columns, foreign keys and indices. An extra column
        // or a changed nullability in the live table is therefore enough to fail this check.
        if (! _infoTRecentUser.equals(_existingTRecentUser)) {
          throw new IllegalStateException("Migration didn't properly handle t_recent_user(com.brimetro.musicbee.db.entity.ContractBean).\n"
                  + " Expected:\n" + _infoTRecentUser + "\n"
                  + " Found:\n" + _existingTRecentUser);
        }
        final HashMap<String, TableInfo.Column> _columnsTMessage = new HashMap<String, TableInfo.Column>(14);
        _columnsTMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTMessage.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
        _columnsTMessage.put("body", new TableInfo.Column("body", "TEXT", false, 0));
        _columnsTMessage.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsTMessage.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
        _columnsTMessage.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsTMessage.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsTMessage.put("opNickname", new TableInfo.Column("opNickname", "TEXT", false, 0));
        _columnsTMessage.put("opHeaderUrl", new TableInfo.Column("opHeaderUrl", "TEXT", false, 0));
        _columnsTMessage.put("followingRemark", new TableInfo.Column("followingRemark", "TEXT", false, 0));
        _columnsTMessage.put("opAccount", new TableInfo.Column("opAccount", "TEXT", false, 0));
        _columnsTMessage.put("userAccount", new TableInfo.Column("userAccount", "TEXT", false, 0));
        _columnsTMessage.put("images", new TableInfo.Column("images", "TEXT", false, 0));
        _columnsTMessage.put("postsType", new TableInfo.Column("postsType", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTMessage = new TableInfo("t_message", _columnsTMessage, _foreignKeysTMessage, _indicesTMessage);
        final TableInfo _existingTMessage = TableInfo.read(_db, "t_message");
        if (! _infoTMessage.equals(_existingTMessage)) {
          throw new IllegalStateException("Migration didn't properly handle t_message(com.brimetro.musicbee.model.bean.MessageItem).\n"
                  + " Expected:\n" + _infoTMessage + "\n"
                  + " Found:\n" + _existingTMessage);
        }
        final HashMap<String, TableInfo.Column> _columnsTGroupBulletin = new HashMap<String, TableInfo.Column>(4);
        _columnsTGroupBulletin.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTGroupBulletin.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0));
        _columnsTGroupBulletin.put("userAccount", new TableInfo.Column("userAccount", "TEXT", false, 0));
        _columnsTGroupBulletin.put("lastBulletin", new TableInfo.Column("lastBulletin", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTGroupBulletin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTGroupBulletin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTGroupBulletin = new TableInfo("t_group_bulletin", _columnsTGroupBulletin, _foreignKeysTGroupBulletin, _indicesTGroupBulletin);
        final TableInfo _existingTGroupBulletin = TableInfo.read(_db, "t_group_bulletin");
        if (! _infoTGroupBulletin.equals(_existingTGroupBulletin)) {
          throw new IllegalStateException("Migration didn't properly handle t_group_bulletin(com.brimetro.musicbee.db.entity.GroupBulletinEntity).\n"
                  + " Expected:\n" + _infoTGroupBulletin + "\n"
                  + " Found:\n" + _existingTGroupBulletin);
        }
        final HashMap<String, TableInfo.Column> _columnsTUserFollow = new HashMap<String, TableInfo.Column>(13);
        _columnsTUserFollow.put("account", new TableInfo.Column("account", "TEXT", false, 0));
        // Here dataId carries primary-key position 1 and account carries 0, matching the CREATE
        // statement where dataId is the key.
        _columnsTUserFollow.put("dataId", new TableInfo.Column("dataId", "INTEGER", true, 1));
        _columnsTUserFollow.put("follower", new TableInfo.Column("follower", "TEXT", false, 0));
        _columnsTUserFollow.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0));
        // following is expected as notNull=true to match its TEXT NOT NULL declaration. A
        // migration that creates it nullable fails the check below.
        _columnsTUserFollow.put("following", new TableInfo.Column("following", "TEXT", true, 0));
        _columnsTUserFollow.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsTUserFollow.put("headerUrl", new TableInfo.Column("headerUrl", "TEXT", false, 0));
        _columnsTUserFollow.put("follow", new TableInfo.Column("follow", "INTEGER", true, 0));
        _columnsTUserFollow.put("followingRemark", new TableInfo.Column("followingRemark", "TEXT", false, 0));
        _columnsTUserFollow.put("brief", new TableInfo.Column("brief", "TEXT", false, 0));
        _columnsTUserFollow.put("followLevel", new TableInfo.Column("followLevel", "INTEGER", true, 0));
        _columnsTUserFollow.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsTUserFollow.put("identityVerifyType", new TableInfo.Column("identityVerifyType", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTUserFollow = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTUserFollow = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTUserFollow = new TableInfo("t_user_follow", _columnsTUserFollow, _foreignKeysTUserFollow, _indicesTUserFollow);
        final TableInfo _existingTUserFollow = TableInfo.read(_db, "t_user_follow");
        if (! _infoTUserFollow.equals(_existingTUserFollow)) {
          throw new IllegalStateException("Migration didn't properly handle t_user_follow(com.brimetro.musicbee.db.entity.UserFollowEntity).\n"
                  + " Expected:\n" + _infoTUserFollow + "\n"
                  + " Found:\n" + _existingTUserFollow);
        }
        final HashMap<String, TableInfo.Column> _columnsTPhone = new HashMap<String, TableInfo.Column>(5);
        _columnsTPhone.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTPhone.put("tel", new TableInfo.Column("tel", "TEXT", false, 0));
        _columnsTPhone.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsTPhone.put("pixName", new TableInfo.Column("pixName", "TEXT", false, 0));
        _columnsTPhone.put("tag", new TableInfo.Column("tag", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTPhone = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTPhone = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTPhone = new TableInfo("t_phone", _columnsTPhone, _foreignKeysTPhone, _indicesTPhone);
        final TableInfo _existingTPhone = TableInfo.read(_db, "t_phone");
        if (! _infoTPhone.equals(_existingTPhone)) {
          throw new IllegalStateException("Migration didn't properly handle t_phone(com.brimetro.musicbee.db.entity.PhoneBean).\n"
                  + " Expected:\n" + _infoTPhone + "\n"
                  + " Found:\n" + _existingTPhone);
        }
        final HashMap<String, TableInfo.Column> _columnsTShareHint = new HashMap<String, TableInfo.Column>(4);
        _columnsTShareHint.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTShareHint.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsTShareHint.put("isShowHint", new TableInfo.Column("isShowHint", "INTEGER", true, 0));
        _columnsTShareHint.put("pixbeName", new TableInfo.Column("pixbeName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTShareHint = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTShareHint = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTShareHint = new TableInfo("t_share_hint", _columnsTShareHint, _foreignKeysTShareHint, _indicesTShareHint);
        final TableInfo _existingTShareHint = TableInfo.read(_db, "t_share_hint");
        if (! _infoTShareHint.equals(_existingTShareHint)) {
          throw new IllegalStateException("Migration didn't properly handle t_share_hint(com.brimetro.musicbee.db.entity.ShareHintBean).\n"
                  + " Expected:\n" + _infoTShareHint + "\n"
                  + " Found:\n" + _existingTShareHint);
        }
        final HashMap<String, TableInfo.Column> _columnsTCacheData = new HashMap<String, TableInfo.Column>(3);
        _columnsTCacheData.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTCacheData.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsTCacheData.put("json", new TableInfo.Column("json", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTCacheData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTCacheData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTCacheData = new TableInfo("t_cache_data", _columnsTCacheData, _foreignKeysTCacheData, _indicesTCacheData);
        final TableInfo _existingTCacheData = TableInfo.read(_db, "t_cache_data");
        if (! _infoTCacheData.equals(_existingTCacheData)) {
          throw new IllegalStateException("Migration didn't properly handle t_cache_data(com.brimetro.musicbee.db.entity.CacheDataBean).\n"
                  + " Expected:\n" + _infoTCacheData + "\n"
                  + " Found:\n" + _existingTCacheData);
        }
      }
    }, "e6824a73f78a9e022cf047c548347898", "fe9e55991e4baa5b1bd7bbb670fc66dd");
    // The helper configuration takes its database name from the Room configuration and installs
    // the open callback built above. That callback is what runs create, validate and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the factory held in the configuration, so the SQLite implementation is
    // whatever the database builder was given.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The tracker watches exactly these seven tables. Observers receive change notifications only
    // for tables named here, so a new table must be added to this list too.
    return new InvalidationTracker(this, "t_recent_user","t_message","t_group_bulletin","t_user_follow","t_phone","t_share_hint","t_cache_data");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the deletes, checkpoint and VACUUM below can
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven deletes run in one transaction so they commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `t_recent_user`");
      _db.execSQL("DELETE FROM `t_message`");
      _db.execSQL("DELETE FROM `t_group_bulletin`");
      _db.execSQL("DELETE FROM `t_user_follow`");
      _db.execSQL("DELETE FROM `t_phone`");
      _db.execSQL("DELETE FROM `t_share_hint`");
      _db.execSQL("DELETE FROM `t_cache_data`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally; if an exception skipped setTransactionSuccessful, the
      // deletes are rolled back.
      super.endTransaction();
      // A full WAL checkpoint after the transaction writes the emptied tables back into the main
      // database file. The returned cursor is closed at once because only the side effect is
      // needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction. So when clearAllTables is called within an
      // outer transaction, the deletes still happen but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RecentContractDao recentContractDao() {
    // Fast path: once the DAO exists, it is returned without taking the lock.
    if (_recentContractDao != null) {
      return _recentContractDao;
    } else {
      synchronized(this) {
        // The field is checked again under the lock, because another thread may have created the
        // DAO between the first check and acquiring the monitor. Without this recheck, a second
        // instance could replace the first.
        if(_recentContractDao == null) {
          _recentContractDao = new RecentContractDao_Impl(this);
        }
        return _recentContractDao;
      }
    }
  }

  @Override
  public MessageDao messageDao() {
    // Same double-checked creation as recentContractDao, guarded by the same monitor on this.
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  @Override
  public GroupBulletinDao groupBulletinDao() {
    // Same double-checked pattern, creating one GroupBulletinDao_Impl bound to this database.
    if (_groupBulletinDao != null) {
      return _groupBulletinDao;
    } else {
      synchronized(this) {
        if(_groupBulletinDao == null) {
          _groupBulletinDao = new GroupBulletinDao_Impl(this);
        }
        return _groupBulletinDao;
      }
    }
  }

  @Override
  public ShareHintDao shareHintDao() {
    // Same double-checked pattern, creating one ShareHintDao_Impl bound to this database.
    if (_shareHintDao != null) {
      return _shareHintDao;
    } else {
      synchronized(this) {
        if(_shareHintDao == null) {
          _shareHintDao = new ShareHintDao_Impl(this);
        }
        return _shareHintDao;
      }
    }
  }

  @Override
  public UserFollowDao userFollowDao() {
    // Same double-checked pattern, creating one UserFollowDao_Impl bound to this database.
    if (_userFollowDao != null) {
      return _userFollowDao;
    } else {
      synchronized(this) {
        if(_userFollowDao == null) {
          _userFollowDao = new UserFollowDao_Impl(this);
        }
        return _userFollowDao;
      }
    }
  }

  @Override
  public CacheDatatDao cacheDataDao() {
    // Same double-checked pattern, but the accessor name cacheDataDao differs from the field and
    // type names, which are spelled CacheDatat.
    if (_cacheDatatDao != null) {
      return _cacheDatatDao;
    } else {
      synchronized(this) {
        if(_cacheDatatDao == null) {
          _cacheDatatDao = new CacheDatatDao_Impl(this);
        }
        return _cacheDatatDao;
      }
    }
  }
}
