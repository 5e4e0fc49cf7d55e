/*
 * Implements PhoneDao on a RoomDatabase. The constructor prepares an insertion adapter and one
 * reusable delete statement. Inserts and deletes run inside a transaction that commits only if the
 * statement finishes. getPhone maps each cursor row into a new PhoneBean. Acquired statements and
 * cursors are released or closed in finally blocks, so later calls can reuse them.
 */
package com.brimetro.musicbee.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.brimetro.musicbee.db.entity.PhoneBean;

import java.util.ArrayList;
import java.util.List;

public class PhoneDao_Impl implements PhoneDao {
  private final RoomDatabase __db;

  /**
   * Binds a PhoneBean's fields to the INSERT placeholders in column order id, tel, name, pixName,
   * tag.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPhoneBean;

  private final SharedSQLiteStatement __preparedStmtOfDeletePhone;

  public PhoneDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhoneBean = new EntityInsertionAdapter<PhoneBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new bean asks the database for a generated
        // id, while id 7 is inserted as 7; OR ABORT makes a constraint conflict fail the statement
        // with an exception.
        return "INSERT OR ABORT INTO `t_phone`(`id`,`tel`,`name`,`pixName`,`tag`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhoneBean value) {
        stmt.bindLong(1, value.getId());
        // Null strings are bound with bindNull because bindString rejects null.
        if (value.getTel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTel());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getPixName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPixName());
        }
        stmt.bindLong(5, value.getTag());
      }
    };
    this.__preparedStmtOfDeletePhone = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from t_phone where name=? and tel=? and pixName=?";
        return _query;
      }
    };
  }

  @Override
  public void insertPhone(List<PhoneBean> beans) {
    // The whole list shares one transaction: if any row throws, endTransaction runs without
    // setTransactionSuccessful and every row of the list is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhoneBean.insert(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPhone(PhoneBean bean) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhoneBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePhone(String tel, String name, String pixName) {
    // The shared statement is acquired before the transaction and released in finally, so it stays
    // reusable even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePhone.acquire();
    __db.beginTransaction();
    try {
      // Placeholders follow the SQL order name, tel, pixName, not the argument order tel, name,
      // pixName.
      int _argIndex = 1;
      // A null argument binds NULL, and name = NULL is never true in SQL, so any null argument
      // deletes nothing.
      if (name == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, name);
      }
      _argIndex = 2;
      if (tel == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, tel);
      }
      _argIndex = 3;
      if (pixName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, pixName);
      }
      // The count of deleted rows is ignored; a triple with no match simply changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePhone.release(_stmt);
    }
  }

  @Override
  public List<PhoneBean> getPhone(String pixName) {
    final String _sql = "select * from t_phone where pixName=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with delete, a null pixName matches no rows and the method returns an empty list.
    if (pixName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pixName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once before the loop; getColumnIndexOrThrow throws if a
      // column is missing from the result.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTel = _cursor.getColumnIndexOrThrow("tel");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPixName = _cursor.getColumnIndexOrThrow("pixName");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      // The cursor's row count presizes the list, which is empty rather than null when nothing
      // matches.
      final List<PhoneBean> _result = new ArrayList<PhoneBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PhoneBean _item;
        _item = new PhoneBean();
        final int _tmpId;
        // id is read as an int here even though it is bound as a long on insert.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTel;
        _tmpTel = _cursor.getString(_cursorIndexOfTel);
        _item.setTel(_tmpTel);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpPixName;
        _tmpPixName = _cursor.getString(_cursorIndexOfPixName);
        _item.setPixName(_tmpPixName);
        final int _tmpTag;
        _tmpTag = _cursor.getInt(_cursorIndexOfTag);
        _item.setTag(_tmpTag);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally happens even when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
