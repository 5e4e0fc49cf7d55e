/*
 * Backs a Room database with one table, t_discover_hotspot, which holds 97 columns of post, music,
 * author and group data. createOpenHelper wraps a schema delegate in a RoomOpenHelper. On a new
 * file it runs createAllTables. On later opens it checks the identity hash stored in
 * room_master_table, and after a migration it calls validateMigration to compare the real table
 * with the expected layout. onOpen passes the connection to the invalidation tracker, which
 * watches this one table. clearAllTables empties the table inside a transaction, and itemDao
 * lazily builds the one DAO that shares this database instance.
 */
package com.brimetro.musicbee.db.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.brimetro.musicbee.db.dao.DiscoverHotspotDao;
import com.brimetro.musicbee.db.dao.DiscoverHotspotDao_DiscoverHotspotHistoryDataBase_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("ALL")
public class DiscoverHotspotHistoryDataBase_Impl extends DiscoverHotspotHistoryDataBase {
    /**
     * Cached DAO. It is volatile so that a thread reading a non-null value in the unlocked check
     * in itemDao also sees a fully constructed object.
     */
    private volatile DiscoverHotspotDao _discoverHotspotDao;

    /**
     * Builds the helper Room uses for every connection. The anonymous delegate describes the
     * schema, RoomOpenHelper decides which delegate methods run on create, upgrade and open, and
     * the configuration's factory builds the actual SQLite helper for the configured file name.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 3 passed to Delegate is the schema version. The two strings after the delegate are
        // the identity hash that createAllTables writes and a legacy hash. RoomOpenHelper throws
        // on open when the stored hash matches neither, so a schema change made without a version
        // bump fails instead of reading mismatched columns.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            // Creates the entity table and Room's master table, then records the identity hash. IF
            // NOT EXISTS lets these statements run against a file where the tables already exist
            // without failing.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Every TEXT column is nullable and every INTEGER and REAL column is NOT NULL.
                // Each name, type and null flag here must equal the matching entry in
                // validateMigration, or a migrated database fails validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `t_discover_hotspot` (`music_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timePlay` INTEGER NOT NULL, `isplaying` INTEGER NOT NULL, `collectionNum` INTEGER NOT NULL, `photoUrl` TEXT, `pid` INTEGER NOT NULL, `account` TEXT, `description` TEXT, `createdTime` INTEGER NOT NULL, `share` INTEGER NOT NULL, `duration` TEXT, `block_arg` TEXT, `type` INTEGER NOT NULL, `post_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `sign` TEXT, `status` INTEGER NOT NULL, `primaryTag` TEXT, `authorMoney` REAL NOT NULL, `curatorMoney` REAL NOT NULL, `headerUrl` TEXT, `nickName` TEXT, `totalMoney` REAL NOT NULL, `likeNum` INTEGER NOT NULL, `playAmount` INTEGER NOT NULL, `author` TEXT, `permlink` TEXT, `cashoutTime` INTEGER NOT NULL, `trxId` TEXT, `repliesNum` INTEGER NOT NULL, `commentNum` INTEGER NOT NULL, `body` TEXT, `masterAuthor` TEXT, `masterPermlik` TEXT, `url` TEXT, `follow` INTEGER NOT NULL, `like` INTEGER NOT NULL, `transmitNum` INTEGER NOT NULL, `transmit` INTEGER NOT NULL, `entry_id` INTEGER NOT NULL, `blog_follow` INTEGER NOT NULL, `blog_headerUrl` TEXT, `blog_createTime` INTEGER NOT NULL, `blog_nickname` TEXT, `blog` TEXT, `filtration` INTEGER NOT NULL, `group` TEXT, `groupNickname` TEXT, `collection` INTEGER NOT NULL, `videoGifUrl` TEXT, `videoUrl` TEXT, `isEmpower` INTEGER NOT NULL, `postsType` INTEGER NOT NULL, `relate_id` INTEGER NOT NULL, `flag` INTEGER NOT NULL, `followingRemark` TEXT, `blogFollowingRemark` TEXT, `conf_type_id` INTEGER NOT NULL, `music_genre` TEXT, `music_genre_name` TEXT, `cover` TEXT, `inspiration` TEXT, `inspiration_cover` TEXT, `lyric_url` TEXT, `music_label_id` TEXT, `music_url` TEXT, `music_encode_url` TEXT, `name` TEXT, `lyric` TEXT, `platform` INTEGER NOT NULL, `singer` TEXT, `singer_team` TEXT, `title` TEXT, `transcribe` TEXT, `write_lyric` TEXT, `write_music` TEXT, `heard_total` INTEGER NOT NULL, `auditState` INTEGER NOT NULL, `clickTransmit` INTEGER NOT NULL, `followed` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `compilerMark` INTEGER NOT NULL, `inspireSectionId` TEXT, `uploadId` TEXT, `hotState` INTEGER NOT NULL, `show` INTEGER NOT NULL, `transmitSchedule` INTEGER NOT NULL, `modeList` INTEGER NOT NULL, `videoPaued` INTEGER NOT NULL, `videoState` INTEGER NOT NULL, `isNewInspire` INTEGER NOT NULL, `postId` TEXT, `groupPermissions` INTEGER NOT NULL, `isExpand` INTEGER NOT NULL, `showShareItem` INTEGER NOT NULL, `groupMark` INTEGER NOT NULL, `playProgress` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed key keeps exactly one identity row. Running this
                // again after a destructive rebuild overwrites the old hash instead of adding a
                // second row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"429ced7a2761f2d63b356d5abaac75e4\")");
            }

            // Drops only the entity table and leaves room_master_table in place. On a destructive
            // rebuild Room calls this and then createAllTables, which recreates the table and
            // replaces the master row.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `t_discover_hotspot`");
            }

            // Runs after createAllTables on a new database file and only forwards the event to
            // callbacks registered on the builder. mCallbacks is null when none were added, hence
            // the check.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    final int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Stores the connection first, then prepares the invalidation tracker on it, then
            // notifies registered callbacks. This order means the callbacks see a database whose
            // tracker is already set up.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    final int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Rebuilds the expected layout of t_discover_hotspot and compares it with what SQLite
            // reports for the real table after migrations have run. Any difference in a column's
            // name, type, not-null flag or primary-key position, or in the foreign keys or
            // indices, throws. This stops the app from using a table its DAO cannot map.
            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // The initial capacity of 97 equals the number of columns put below. Each Column
                // takes a name, an SQL type, a not-null flag and a primary-key position, where 1
                // marks the first key column and 0 a non-key column; music_id is the only key.
                final HashMap<String, TableInfo.Column> _columnsTDiscoverHotspot = new HashMap<String, TableInfo.Column>(97);
                _columnsTDiscoverHotspot.put("music_id", new TableInfo.Column("music_id", "INTEGER", true, 1));
                _columnsTDiscoverHotspot.put("timePlay", new TableInfo.Column("timePlay", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("isplaying", new TableInfo.Column("isplaying", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("collectionNum", new TableInfo.Column("collectionNum", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("photoUrl", new TableInfo.Column("photoUrl", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("pid", new TableInfo.Column("pid", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("account", new TableInfo.Column("account", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("share", new TableInfo.Column("share", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("duration", new TableInfo.Column("duration", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("block_arg", new TableInfo.Column("block_arg", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("post_id", new TableInfo.Column("post_id", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("sign", new TableInfo.Column("sign", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("primaryTag", new TableInfo.Column("primaryTag", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("authorMoney", new TableInfo.Column("authorMoney", "REAL", true, 0));
                _columnsTDiscoverHotspot.put("curatorMoney", new TableInfo.Column("curatorMoney", "REAL", true, 0));
                _columnsTDiscoverHotspot.put("headerUrl", new TableInfo.Column("headerUrl", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("totalMoney", new TableInfo.Column("totalMoney", "REAL", true, 0));
                _columnsTDiscoverHotspot.put("likeNum", new TableInfo.Column("likeNum", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("playAmount", new TableInfo.Column("playAmount", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("author", new TableInfo.Column("author", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("permlink", new TableInfo.Column("permlink", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("cashoutTime", new TableInfo.Column("cashoutTime", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("trxId", new TableInfo.Column("trxId", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("repliesNum", new TableInfo.Column("repliesNum", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("commentNum", new TableInfo.Column("commentNum", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("body", new TableInfo.Column("body", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("masterAuthor", new TableInfo.Column("masterAuthor", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("masterPermlik", new TableInfo.Column("masterPermlik", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("follow", new TableInfo.Column("follow", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("like", new TableInfo.Column("like", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("transmitNum", new TableInfo.Column("transmitNum", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("transmit", new TableInfo.Column("transmit", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("entry_id", new TableInfo.Column("entry_id", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("blog_follow", new TableInfo.Column("blog_follow", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("blog_headerUrl", new TableInfo.Column("blog_headerUrl", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("blog_createTime", new TableInfo.Column("blog_createTime", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("blog_nickname", new TableInfo.Column("blog_nickname", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("blog", new TableInfo.Column("blog", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("filtration", new TableInfo.Column("filtration", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("group", new TableInfo.Column("group", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("groupNickname", new TableInfo.Column("groupNickname", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("collection", new TableInfo.Column("collection", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("videoGifUrl", new TableInfo.Column("videoGifUrl", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("isEmpower", new TableInfo.Column("isEmpower", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("postsType", new TableInfo.Column("postsType", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("relate_id", new TableInfo.Column("relate_id", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("followingRemark", new TableInfo.Column("followingRemark", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("blogFollowingRemark", new TableInfo.Column("blogFollowingRemark", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("conf_type_id", new TableInfo.Column("conf_type_id", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("music_genre", new TableInfo.Column("music_genre", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("music_genre_name", new TableInfo.Column("music_genre_name", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("cover", new TableInfo.Column("cover", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("inspiration", new TableInfo.Column("inspiration", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("inspiration_cover", new TableInfo.Column("inspiration_cover", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("lyric_url", new TableInfo.Column("lyric_url", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("music_label_id", new TableInfo.Column("music_label_id", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("music_url", new TableInfo.Column("music_url", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("music_encode_url", new TableInfo.Column("music_encode_url", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("lyric", new TableInfo.Column("lyric", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("platform", new TableInfo.Column("platform", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("singer", new TableInfo.Column("singer", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("singer_team", new TableInfo.Column("singer_team", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("transcribe", new TableInfo.Column("transcribe", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("write_lyric", new TableInfo.Column("write_lyric", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("write_music", new TableInfo.Column("write_music", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("heard_total", new TableInfo.Column("heard_total", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("auditState", new TableInfo.Column("auditState", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("clickTransmit", new TableInfo.Column("clickTransmit", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("followed", new TableInfo.Column("followed", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("compilerMark", new TableInfo.Column("compilerMark", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("inspireSectionId", new TableInfo.Column("inspireSectionId", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("uploadId", new TableInfo.Column("uploadId", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("hotState", new TableInfo.Column("hotState", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("show", new TableInfo.Column("show", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("transmitSchedule", new TableInfo.Column("transmitSchedule", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("modeList", new TableInfo.Column("modeList", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("videoPaued", new TableInfo.Column("videoPaued", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("videoState", new TableInfo.Column("videoState", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("isNewInspire", new TableInfo.Column("isNewInspire", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("postId", new TableInfo.Column("postId", "TEXT", false, 0));
                _columnsTDiscoverHotspot.put("groupPermissions", new TableInfo.Column("groupPermissions", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("isExpand", new TableInfo.Column("isExpand", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("showShareItem", new TableInfo.Column("showShareItem", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("groupMark", new TableInfo.Column("groupMark", "INTEGER", true, 0));
                _columnsTDiscoverHotspot.put("playProgress", new TableInfo.Column("playProgress", "INTEGER", true, 0));
                // The entity declares no foreign keys or indices, so both expected sets are empty.
                // The real table must have none either for the comparison to pass.
                final HashSet<TableInfo.ForeignKey> _foreignKeysTDiscoverHotspot = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTDiscoverHotspot = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTDiscoverHotspot = new TableInfo("t_discover_hotspot", _columnsTDiscoverHotspot, _foreignKeysTDiscoverHotspot, _indicesTDiscoverHotspot);
                // TableInfo.read asks SQLite for the named table's description. If the table is
                // missing, the result has no columns and the comparison below fails.
                final TableInfo _existingTDiscoverHotspot = TableInfo.read(_db, "t_discover_hotspot");
                // TableInfo equality compares column maps by name, so column order in the real
                // table does not matter, only each column's attributes.
                if (! _infoTDiscoverHotspot.equals(_existingTDiscoverHotspot)) {
                    // The message carries both layouts, so the log shows which column differs.
                    throw new IllegalStateException("Migration didn't properly handle t_discover_hotspot(com.brimetro.musicbee.ui.about.DiscoverHotspotTab).\n"
                            + " Expected:\n" + _infoTDiscoverHotspot + "\n"
                            + " Found:\n" + _existingTDiscoverHotspot);
                }
            }
        }, "429ced7a2761f2d63b356d5abaac75e4", "e31a9f44df2b894037d53b92bcbbb4b1");
        // configuration.name is the file name given to the builder. The callback is the
        // RoomOpenHelper above, so every open goes through its identity check and migration
        // handling.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the database configuration, so a different SQLite helper
        // implementation can be supplied through the builder without changing this class.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Makes t_discover_hotspot the only table the tracker watches. Observers registered for that
     * table are notified after writes to it commit.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "t_discover_hotspot");
    }

    /**
     * Deletes every row but keeps the table and the master row, then shrinks the file.
     * assertNotMainThread throws when this is called on the main thread, unless the builder
     * allowed main-thread queries.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // A DELETE without WHERE removes all rows. Because music_id is AUTOINCREMENT, SQLite
            // keeps its sequence counter, so rows inserted later continue numbering after the
            // highest id ever used instead of starting again at 1.
            _db.execSQL("DELETE FROM `t_discover_hotspot`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block runs even if the delete throws. endTransaction rolls back unless
            // setTransactionSuccessful was reached. A full WAL checkpoint then moves logged pages
            // into the main file, and the cursor is closed at once because only its side effect is
            // wanted.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so the step is skipped when the caller
            // wrapped this call in an outer transaction. In that case the freed pages stay in the
            // file.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked lazy creation. The unlocked read returns the cached DAO in the common case,
     * and the second check under the lock stops two threads that both saw null from building two
     * DAOs, so every caller shares one instance bound to this database.
     */
    @Override
    public DiscoverHotspotDao itemDao() {
        if (_discoverHotspotDao != null) {
            return _discoverHotspotDao;
        } else {
            synchronized(this) {
                if(_discoverHotspotDao == null) {
                    _discoverHotspotDao = new DiscoverHotspotDao_DiscoverHotspotHistoryDataBase_Impl(this);
                }
                return _discoverHotspotDao;
            }
        }
    }
}
