/*
 * Implements ShareHintDao on a RoomDatabase. The constructor prepares one insertion adapter and
 * four reusable update and delete statements, one for each write method. Every write acquires its
 * statement, runs it inside a transaction that commits only on success, and releases it in a
 * finally block. selectShareHint builds at most one bean from the first matching row and returns
 * null when nothing matches.
 */
package com.brimetro.musicbee.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.brimetro.musicbee.db.entity.ShareHintBean;

public class ShareHintDao_Impl implements ShareHintDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfShareHintBean;

  private final SharedSQLiteStatement __preparedStmtOfUpdateShareHint;

  /**
   * Statement for the overload that updates by name and pixbeName, kept apart from the by-id
   * update in the field above.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateShareHint_1;

  private final SharedSQLiteStatement __preparedStmtOfDeleteShareHint;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllShareHint;

  public ShareHintDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShareHintBean = new EntityInsertionAdapter<ShareHintBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets an id of 0 become NULL so the database generates one; OR ABORT turns a
        // constraint conflict into an exception.
        return "INSERT OR ABORT INTO `t_share_hint`(`id`,`name`,`isShowHint`,`pixbeName`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShareHintBean value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final int _tmp;
        // SQLite has no boolean type, so isShowHint is stored as 1 for true and 0 for false;
        // selectShareHint reverses this.
        _tmp = value.isShowHint() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getPixbeName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPixbeName());
        }
      }
    };
    this.__preparedStmtOfUpdateShareHint = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE t_share_hint SET isShowHint = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateShareHint_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE t_share_hint SET isShowHint = ? WHERE name = ? and pixbeName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteShareHint = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from t_share_hint where pixbeName=? and name=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllShareHint = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from t_share_hint";
        return _query;
      }
    };
  }

  @Override
  public void insertShareHint(ShareHintBean shareHintBean) {
    // A single insert still runs in a transaction, so a failed insert is rolled back instead of
    // committed.
    __db.beginTransaction();
    try {
      __insertionAdapterOfShareHintBean.insert(shareHintBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateShareHint(long id, boolean isShowHint) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateShareHint.acquire();
    __db.beginTransaction();
    try {
      // The flag goes in the first placeholder and the id in the second, matching the SQL rather
      // than the argument order (id, isShowHint).
      int _argIndex = 1;
      final int _tmp;
      _tmp = isShowHint ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      // The affected-row count is ignored, so an id with no row changes nothing and raises no
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateShareHint.release(_stmt);
    }
  }

  @Override
  public void updateShareHint(boolean isShowHint, String name, String pixbeName) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateShareHint_1.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // For example, false binds 0, then name and pixbeName fill placeholders 2 and 3.
      _tmp = isShowHint ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      // A null name or pixbeName binds NULL, which never equals anything in SQL, so no row is
      // updated.
      if (name == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, name);
      }
      _argIndex = 3;
      if (pixbeName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, pixbeName);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateShareHint_1.release(_stmt);
    }
  }

  @Override
  public void deleteShareHint(String pixbeName, String name) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteShareHint.acquire();
    __db.beginTransaction();
    try {
      // Here the SQL and the argument order agree: pixbeName goes first, then name.
      int _argIndex = 1;
      if (pixbeName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, pixbeName);
      }
      _argIndex = 2;
      if (name == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, name);
      }
      // Deletes every row for the pair, not only the first; a pair with no rows deletes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteShareHint.release(_stmt);
    }
  }

  @Override
  public void deleteAllShareHint() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllShareHint.acquire();
    __db.beginTransaction();
    try {
      // No arguments are bound; the statement clears the whole table inside one transaction.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllShareHint.release(_stmt);
    }
  }

  @Override
  public ShareHintBean selectShareHint(String pixbeName, String name) {
    final String _sql = "select * from t_share_hint where pixbeName=? and name=?";
    // The query is acquired with two argument slots, one for each placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null pixbeName or name matches nothing, so the method returns null.
    if (pixbeName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pixbeName);
    }
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfShowHint = _cursor.getColumnIndexOrThrow("isShowHint");
      final int _cursorIndexOfPixbeName = _cursor.getColumnIndexOrThrow("pixbeName");
      final ShareHintBean _result;
      // Only the first row is read; if several rows share the pair, the rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new ShareHintBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final boolean _tmpIsShowHint;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShowHint);
        // Any nonzero stored value reads as true, so 1 maps back to true and 0 to false.
        _tmpIsShowHint = _tmp != 0;
        _result.setShowHint(_tmpIsShowHint);
        final String _tmpPixbeName;
        _tmpPixbeName = _cursor.getString(_cursorIndexOfPixbeName);
        _result.setPixbeName(_tmpPixbeName);
      } else {
        // No matching row gives null instead of an empty bean, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, on both the found and the
      // not-found path.
      _cursor.close();
      _statement.release();
    }
  }
}
