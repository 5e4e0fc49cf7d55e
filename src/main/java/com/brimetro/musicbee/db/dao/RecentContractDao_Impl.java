/*
 * Implements RecentContractDao over t_recent_user with a RoomDatabase, running every call at once
 * on the caller's thread. Inserts and deletes each run in their own transaction. The insert
 * adapter and both delete statements are compiled once in the constructor and reused. Reads borrow
 * a pooled RoomSQLiteQuery, map cursor rows into ContractBean objects by column name, and return
 * both the cursor and the query in finally. Every statement filters by account, and a null account
 * is bound as SQL NULL. Because account = NULL is never true, a null account deletes nothing,
 * reads an empty list or null, and counts 0.
 */
package com.brimetro.musicbee.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.brimetro.musicbee.db.entity.ContractBean;

import java.util.ArrayList;
import java.util.List;

public class RecentContractDao_Impl implements RecentContractDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfContractBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTop;

  private final SharedSQLiteStatement __preparedStmtOfDeleteContractById;

  public RecentContractDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContractBean = new EntityInsertionAdapter<ContractBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so a bean left with id 0 does not store 0
        // as its id; any other id is inserted as given. OR ABORT makes a constraint conflict
        // throw.
        return "INSERT OR ABORT INTO `t_recent_user`(`id`,`nickName`,`following`,`headerUrl`,`letters`,`followingRemake`,`account`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContractBean value) {
        // Bind indices follow the column list above: 1 is id, 2 to 7 are the String fields, each
        // bound as NULL when null because bindString rejects null.
        stmt.bindLong(1, value.getId());
        if (value.getNickName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNickName());
        }
        if (value.getFollowing() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFollowing());
        }
        if (value.getHeaderUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHeaderUrl());
        }
        if (value.getLetters() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLetters());
        }
        if (value.getFollowingRemake() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFollowingRemake());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAccount());
        }
      }
    };
    this.__preparedStmtOfDeleteTop = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // account appears twice, in the outer filter and in the subquery, so it must be bound at
        // both index 1 and index 2. The LIMIT at index 3 comes from deleteCount: 0 deletes
        // nothing, and in SQLite a negative limit means no limit, so every row for the account
        // would go.
        final String _query = "delete from t_recent_user where account=? and id in(select id from t_recent_user where account=? order by id limit ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteContractById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from t_recent_user where account=? and id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertRecentContract(final List<ContractBean> contract) {
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction; if any bean aborts,
      // setTransactionSuccessful is skipped and none of the list is kept.
      __insertionAdapterOfContractBean.insert(contract);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertRecentContract(final ContractBean contract) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfContractBean.insert(contract);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTop(final int deleteCount, final String account) {
    // The statement stays acquired until the finally block, after endTransaction, so it is not
    // reused while this delete is still open.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTop.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (account == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, account);
      }
      _argIndex = 2;
      if (account == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, account);
      }
      _argIndex = 3;
      _stmt.bindLong(_argIndex, deleteCount);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTop.release(_stmt);
    }
  }

  @Override
  public void deleteContractById(final String account, final int id) {
    // Removes at most the one row matching both account and id; a wrong account with a valid id
    // deletes nothing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteContractById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (account == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, account);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteContractById.release(_stmt);
    }
  }

  @Override
  public List<ContractBean> getRecentContract(final String account) {
    // Newest first by id, capped at ten rows; accounts with fewer rows return all of them, and
    // none returns an empty list.
    final String _sql = "select * from t_recent_user where account=? order by id desc limit 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfFollowing = _cursor.getColumnIndexOrThrow("following");
      final int _cursorIndexOfHeaderUrl = _cursor.getColumnIndexOrThrow("headerUrl");
      final int _cursorIndexOfLetters = _cursor.getColumnIndexOrThrow("letters");
      final int _cursorIndexOfFollowingRemake = _cursor.getColumnIndexOrThrow("followingRemake");
      final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
      final List<ContractBean> _result = new ArrayList<ContractBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContractBean _item;
        _item = new ContractBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        final String _tmpFollowing;
        _tmpFollowing = _cursor.getString(_cursorIndexOfFollowing);
        _item.setFollowing(_tmpFollowing);
        final String _tmpHeaderUrl;
        _tmpHeaderUrl = _cursor.getString(_cursorIndexOfHeaderUrl);
        _item.setHeaderUrl(_tmpHeaderUrl);
        final String _tmpLetters;
        _tmpLetters = _cursor.getString(_cursorIndexOfLetters);
        _item.setLetters(_tmpLetters);
        final String _tmpFollowingRemake;
        _tmpFollowingRemake = _cursor.getString(_cursorIndexOfFollowingRemake);
        _item.setFollowingRemake(_tmpFollowingRemake);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.setAccount(_tmpAccount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released only after the cursor is closed, since the cursor was read
      // from it; after release it must not be used again.
      _statement.release();
    }
  }

  @Override
  public ContractBean queryContractByName(final String account, final String nickName) {
    // Names are matched exactly; a null nickName binds NULL and so never matches any row.
    final String _sql = "select * from t_recent_user where account=? and nickName=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    if (nickName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nickName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nickName");
      final int _cursorIndexOfFollowing = _cursor.getColumnIndexOrThrow("following");
      final int _cursorIndexOfHeaderUrl = _cursor.getColumnIndexOrThrow("headerUrl");
      final int _cursorIndexOfLetters = _cursor.getColumnIndexOrThrow("letters");
      final int _cursorIndexOfFollowingRemake = _cursor.getColumnIndexOrThrow("followingRemake");
      final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
      final ContractBean _result;
      // With no ORDER BY, if several rows share the account and nickName, which one comes first is
      // not fixed; the rest are ignored. No match returns null.
      if(_cursor.moveToFirst()) {
        _result = new ContractBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _result.setNickName(_tmpNickName);
        final String _tmpFollowing;
        _tmpFollowing = _cursor.getString(_cursorIndexOfFollowing);
        _result.setFollowing(_tmpFollowing);
        final String _tmpHeaderUrl;
        _tmpHeaderUrl = _cursor.getString(_cursorIndexOfHeaderUrl);
        _result.setHeaderUrl(_tmpHeaderUrl);
        final String _tmpLetters;
        _tmpLetters = _cursor.getString(_cursorIndexOfLetters);
        _result.setLetters(_tmpLetters);
        final String _tmpFollowingRemake;
        _tmpFollowingRemake = _cursor.getString(_cursorIndexOfFollowingRemake);
        _result.setFollowingRemake(_tmpFollowingRemake);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _result.setAccount(_tmpAccount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getTableSize(final String account) {
    final String _sql = "select count(*) from t_recent_user where account=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) always yields one row, even when no rows match, so an account with no rows reads
      // 0 here.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
