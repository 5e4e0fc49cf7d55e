/*
 * Stores and reads follow-relationship rows in the t_user_follow table of a Room database. The
 * constructor builds one insertion adapter and two shared delete statements, and the methods below
 * reuse them. Each write method wraps its statement in a transaction on the same RoomDatabase.
 * getUserFollow runs a pooled one-argument query and maps each cursor row back into a
 * UserFollowEntity. Column order matters on the write side, where bind fills placeholders 1 to 13
 * in the order of the INSERT column list; the reader looks columns up by name instead, so a
 * renamed column makes reads throw.
 */
package com.brimetro.musicbee.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.brimetro.musicbee.db.entity.UserFollowEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class UserFollowDao_Impl implements UserFollowDao {
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT once for this database and binds one entity per execution; both
   * insertFollow overloads share it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUserFollowEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public UserFollowDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserFollowEntity = new EntityInsertionAdapter<UserFollowEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint conflict fail the statement and throw rather than
        // replace the row. nullif(?, 0) stores a dataId of 0 as NULL, so an entity with dataId 5
        // is written as 5, but one with dataId 0 leaves the column NULL.
        return "INSERT OR ABORT INTO `t_user_follow`(`account`,`dataId`,`follower`,`nickName`,`following`,`id`,`headerUrl`,`follow`,`followingRemark`,`brief`,`followLevel`,`type`,`identityVerifyType`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserFollowEntity value) {
        if (value.getAccount() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccount());
        }
        stmt.bindLong(2, value.getDataId());
        if (value.getFollower() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFollower());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNickName());
        }
        if (value.getFollowing() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFollowing());
        }
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getId());
        }
        if (value.getHeaderUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHeaderUrl());
        }
        stmt.bindLong(8, value.getFollow());
        if (value.getFollowingRemark() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFollowingRemark());
        }
        if (value.getBrief() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBrief());
        }
        stmt.bindLong(11, value.getFollowLevel());
        stmt.bindLong(12, value.getType());
        stmt.bindLong(13, value.getIdentityVerifyType());
      }
    };
    // A shared statement lends out one compiled statement through acquire and must get it back
    // through release, which deleteAll and delete do in their finally blocks.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from t_user_follow";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from t_user_follow where account=? and following=?";
        return _query;
      }
    };
  }

  @Override
  public void insertFollow(List<UserFollowEntity> list) {
    // The whole list goes in one transaction. If any row aborts, the exception skips
    // setTransactionSuccessful, and endTransaction rolls back every row already inserted from the
    // list, so none of it is kept. An empty list commits with no rows.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserFollowEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertFollow(UserFollowEntity entity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserFollowEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is taken before the transaction opens and returned after it ends, even if the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void delete(String account, String following) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null account binds SQL NULL, and account=NULL is never true in SQL, so a null argument
      // deletes nothing; the same holds for following.
      if (account == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, account);
      }
      _argIndex = 2;
      if (following == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, following);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<UserFollowEntity> getUserFollow(String account) {
    final String _sql = "select * from t_user_follow where account=?";
    // Borrows a pooled query sized for one bind argument; the release in the finally block returns
    // it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in delete, a null account matches no rows, so the result is an empty list rather than
    // every row.
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indices are resolved by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the result lacks a column, for example after a schema change
      // with no matching entity change.
      final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
      final int _cursorIndexOfDataId = _cursor.getColumnIndexOrThrow("dataId");
      final int _cursorIndexOfFollower = _cursor.getColumnIndexOrThrow("follower");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfFollowing = _cursor.getColumnIndexOrThrow("following");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfHeaderUrl = _cursor.getColumnIndexOrThrow("headerUrl");
      final int _cursorIndexOfFollow = _cursor.getColumnIndexOrThrow("follow");
      final int _cursorIndexOfFollowingRemark = _cursor.getColumnIndexOrThrow("followingRemark");
      final int _cursorIndexOfBrief = _cursor.getColumnIndexOrThrow("brief");
      final int _cursorIndexOfFollowLevel = _cursor.getColumnIndexOrThrow("followLevel");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfIdentityVerifyType = _cursor.getColumnIndexOrThrow("identityVerifyType");
      // The list is presized to the row count. With no matching rows the loop never runs, and an
      // empty, non-null list is returned.
      final List<UserFollowEntity> _result = new ArrayList<UserFollowEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserFollowEntity _item;
        _item = new UserFollowEntity();
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.setAccount(_tmpAccount);
        final int _tmpDataId;
        _tmpDataId = _cursor.getInt(_cursorIndexOfDataId);
        _item.setDataId(_tmpDataId);
        final String _tmpFollower;
        _tmpFollower = _cursor.getString(_cursorIndexOfFollower);
        _item.setFollower(_tmpFollower);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        final String _tmpFollowing;
        _tmpFollowing = _cursor.getString(_cursorIndexOfFollowing);
        _item.setFollowing(_tmpFollowing);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpHeaderUrl;
        _tmpHeaderUrl = _cursor.getString(_cursorIndexOfHeaderUrl);
        _item.setHeaderUrl(_tmpHeaderUrl);
        final int _tmpFollow;
        _tmpFollow = _cursor.getInt(_cursorIndexOfFollow);
        _item.setFollow(_tmpFollow);
        final String _tmpFollowingRemark;
        _tmpFollowingRemark = _cursor.getString(_cursorIndexOfFollowingRemark);
        _item.setFollowingRemark(_tmpFollowingRemark);
        final String _tmpBrief;
        _tmpBrief = _cursor.getString(_cursorIndexOfBrief);
        _item.setBrief(_tmpBrief);
        final int _tmpFollowLevel;
        _tmpFollowLevel = _cursor.getInt(_cursorIndexOfFollowLevel);
        _item.setFollowLevel(_tmpFollowLevel);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpIdentityVerifyType;
        _tmpIdentityVerifyType = _cursor.getInt(_cursorIndexOfIdentityVerifyType);
        _item.setIdentityVerifyType(_tmpIdentityVerifyType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both return and exception, so the cursor is closed and the query goes back to the
      // pool either way.
      _cursor.close();
      _statement.release();
    }
  }
}
