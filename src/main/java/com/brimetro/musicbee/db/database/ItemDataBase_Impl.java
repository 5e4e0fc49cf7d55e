/*
 * Backs ItemDataBase with one table, t_item, which has seven columns keyed by id. createOpenHelper
 * wraps a schema delegate in a RoomOpenHelper. It creates the table on a new file, checks the
 * stored identity hash on later opens, and compares the real table with the expected layout after
 * any migration. The invalidation tracker watches t_item, clearAllTables empties it, and itemDao
 * lazily builds the one ItemDao_Impl that shares this database.
 */
package com.brimetro.musicbee.db.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.brimetro.musicbee.db.dao.ItemDao;
import com.brimetro.musicbee.db.dao.ItemDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("ALL")
public class ItemDataBase_Impl extends ItemDataBase {
    /**
     * It is volatile so that the unlocked read in itemDao sees a fully built DAO.
     */
    private volatile ItemDao _itemDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 matches the version on ItemDataBase's @Database annotation. The two strings
        // after the delegate are the identity and legacy hashes that RoomOpenHelper compares with
        // room_master_table; opening throws when the stored value matches neither.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // TEXT columns are nullable and INTEGER columns are NOT NULL. These must agree
                // entry for entry with the map in validateMigration, or validation throws.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `t_item` (`id` INTEGER NOT NULL, `mimeType` TEXT, `mTitle` TEXT, `filepath` TEXT, `uri` TEXT, `size` INTEGER NOT NULL, `duration` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9266576cc3450751225ca01bfe5f872d\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only t_item is dropped. For destructive fallback Room pairs this with
                // createAllTables, which rebuilds the table and overwrites the master row.
                _db.execSQL("DROP TABLE IF EXISTS `t_item`");
            }

            // Runs after createAllTables on a new file and only forwards the event to registered
            // callbacks, if any.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    final int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored before the tracker is prepared and the callbacks run,
                // so both find it already set.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    final int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // The capacity of 7 matches the seven columns below. id alone has key position 1
                // and the rest have 0; size and duration are the only NOT NULL columns besides id.
                final HashMap<String, TableInfo.Column> _columnsTItem = new HashMap<String, TableInfo.Column>(7);
                _columnsTItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsTItem.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0));
                _columnsTItem.put("mTitle", new TableInfo.Column("mTitle", "TEXT", false, 0));
                _columnsTItem.put("filepath", new TableInfo.Column("filepath", "TEXT", false, 0));
                _columnsTItem.put("uri", new TableInfo.Column("uri", "TEXT", false, 0));
                _columnsTItem.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
                _columnsTItem.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTItem = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTItem = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTItem = new TableInfo("t_item", _columnsTItem, _foreignKeysTItem, _indicesTItem);
                // A mismatch in any column, foreign key or index against the layout read from
                // SQLite throws before the DAO can use the table.
                final TableInfo _existingTItem = TableInfo.read(_db, "t_item");
                if (! _infoTItem.equals(_existingTItem)) {
                    throw new IllegalStateException("Migration didn't properly handle t_item(com.zhihu.matisse.internal.entity.Item).\n"
                            + " Expected:\n" + _infoTItem + "\n"
                            + " Found:\n" + _existingTItem);
                }
            }
        }, "9266576cc3450751225ca01bfe5f872d", "c0783da38fdf60bc568ce31ece015ff8");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // t_item is the only table whose writes the tracker reports to observers.
        return new InvalidationTracker(this, "t_item");
    }

    /**
     * Must run off the main thread. The delete is committed in a transaction, and the finally
     * block checkpoints the WAL even on failure. VACUUM runs only when no outer transaction is
     * open, since SQLite refuses it inside one.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `t_item`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Lazily creates the single ItemDao_Impl under a lock on this database. The check is repeated
     * inside the lock so that concurrent first calls build only one.
     */
    @Override
    public ItemDao itemDao() {
        if (_itemDao != null) {
            return _itemDao;
        } else {
            synchronized(this) {
                if(_itemDao == null) {
                    _itemDao = new ItemDao_Impl(this);
                }
                return _itemDao;
            }
        }
    }
}
