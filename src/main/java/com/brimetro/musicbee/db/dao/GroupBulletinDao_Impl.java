/*
 * Implements GroupBulletinDao over t_group_bulletin. The constructor builds an insertion adapter,
 * an update adapter that matches rows by id, and a shared delete statement. Each write runs in its
 * own transaction, while deleteBulletin and queryBulletin both select rows by user account and
 * group name. An entity read back through queryBulletin carries its stored id, and updateBulletin
 * needs that id to find the row again.
 */
package com.brimetro.musicbee.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.brimetro.musicbee.db.entity.GroupBulletinEntity;

@SuppressWarnings("unchecked")
public class GroupBulletinDao_Impl implements GroupBulletinDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfGroupBulletinEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfGroupBulletinEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBulletin;

  public GroupBulletinDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupBulletinEntity = new EntityInsertionAdapter<GroupBulletinEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL in place of an id of 0, so an entity that was never given an id
        // is inserted without one. A nonzero id is written as is, and OR ABORT then throws if that
        // id is already stored.
        return "INSERT OR ABORT INTO `t_group_bulletin`(`id`,`groupName`,`userAccount`,`lastBulletin`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupBulletinEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getGroupName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupName());
        }
        if (value.getUserAccount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserAccount());
        }
        if (value.getLastBulletin() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastBulletin());
        }
      }
    };
    this.__updateAdapterOfGroupBulletinEntity = new EntityDeletionOrUpdateAdapter<GroupBulletinEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice. Position 5 picks the row by its current id, and position 1 writes
        // the same value back. An entity whose id was never read from the table, for example 0,
        // matches no row, and the update changes nothing without any error.
        return "UPDATE OR ABORT `t_group_bulletin` SET `id` = ?,`groupName` = ?,`userAccount` = ?,`lastBulletin` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupBulletinEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getGroupName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupName());
        }
        if (value.getUserAccount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserAccount());
        }
        if (value.getLastBulletin() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastBulletin());
        }
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteBulletin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "delete from t_group_bulletin where userAccount=? and groupName=?";
        return _query;
      }
    };
  }

  @Override
  public void insertBulletin(GroupBulletinEntity entity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupBulletinEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBulletin(GroupBulletinEntity entity) {
    __db.beginTransaction();
    try {
      // The count of changed rows from handle is not used, so a caller cannot tell a missed id
      // from a real update.
      __updateAdapterOfGroupBulletinEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBulletin(String userAccount, String groupName) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBulletin.acquire();
    __db.beginTransaction();
    try {
      // The positions follow the SQL: userAccount first, groupName second. A null for either one
      // binds NULL, and = NULL never matches, so the delete then removes nothing.
      int _argIndex = 1;
      if (userAccount == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userAccount);
      }
      _argIndex = 2;
      if (groupName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, groupName);
      }
      // Every row matching the pair is removed, including duplicates, because insertBulletin does
      // not stop two rows sharing the pair.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBulletin.release(_stmt);
    }
  }

  @Override
  public GroupBulletinEntity queryBulletin(String userAccount, String groupName) {
    final String _sql = "select * from t_group_bulletin where userAccount=? and groupName=?";
    // Acquires a pooled query sized for two arguments. It is released in the finally block, after
    // the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userAccount == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userAccount);
    }
    _argIndex = 2;
    if (groupName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfGroupName = _cursor.getColumnIndexOrThrow("groupName");
      final int _cursorIndexOfUserAccount = _cursor.getColumnIndexOrThrow("userAccount");
      final int _cursorIndexOfLastBulletin = _cursor.getColumnIndexOrThrow("lastBulletin");
      final GroupBulletinEntity _result;
      // Only the first row is mapped, and no match returns null, as @Nullable on the interface
      // allows. If several rows share the pair, which one is returned is not fixed, because the
      // query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpGroupName;
        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        final String _tmpUserAccount;
        _tmpUserAccount = _cursor.getString(_cursorIndexOfUserAccount);
        final String _tmpLastBulletin;
        _tmpLastBulletin = _cursor.getString(_cursorIndexOfLastBulletin);
        _result = new GroupBulletinEntity();
        _result.setId(_tmpId);
        _result.setGroupName(_tmpGroupName);
        _result.setUserAccount(_tmpUserAccount);
        _result.setLastBulletin(_tmpLastBulletin);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
