/*
 * Carries out RevenueDao against revenue_table on a Room database given to the constructor. The
 * constructor prepares an insert adapter that binds all nine columns of an entity, plus one
 * reusable UPDATE statement. insertRevenue and updateRevenue run inside a transaction on the
 * calling thread. Both reads map cursor rows to RevenueEntity through its setters. getAllRevenues
 * re-emits the table each time Room reports revenue_table as changed, and getRevenueById queries
 * once per subscription.
 */
package com.brimetro.musicbee.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.brimetro.musicbee.db.entity.RevenueEntity;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class RevenueDao_Impl implements RevenueDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfRevenueEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRevenue;

  public RevenueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRevenueEntity = new EntityInsertionAdapter<RevenueEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is bound as given, with no nullif, so an id of 0 is stored as 0. A row that
        // breaks a table constraint makes the insert throw rather than replace the existing row.
        return "INSERT OR ABORT INTO `revenue_table`(`id`,`type`,`account`,`author`,`icon`,`permlink`,`money`,`createTime`,`status`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RevenueEntity value) {
        // Bind positions follow the column list. The four strings may be null and become SQL NULL,
        // money goes in as a double, and createTime goes in as a long.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType());
        if (value.getAccount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccount());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAuthor());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIcon());
        }
        if (value.getPermlink() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPermlink());
        }
        stmt.bindDouble(7, value.getMoney());
        stmt.bindLong(8, value.getCreateTime());
        stmt.bindLong(9, value.getStatus());
      }
    };
    // One compiled UPDATE is shared by all callers. acquire hands out the statement and release
    // returns it, so every use must pair the two.
    this.__preparedStmtOfUpdateRevenue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE revenue_table SET status = ? WHERE id IN (?)";
        return _query;
      }
    };
  }

  @Override
  public void insertRevenue(RevenueEntity revenue) {
    // A failed insert skips setTransactionSuccessful, so endTransaction rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRevenueEntity.insert(revenue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRevenue(int id, int status) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRevenue.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // status fills placeholder 1 and id fills placeholder 2, matching the SET-then-WHERE order
      // of the SQL. Swapping them would update rows whose id equals the status value.
      _stmt.bindLong(_argIndex, status);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      // The count of changed rows is not used: an id with no matching row updates nothing and the
      // transaction still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after the transaction ends, inside finally, so the shared statement is
      // handed back even when the update throws.
      __preparedStmtOfUpdateRevenue.release(_stmt);
    }
  }

  @Override
  public Flowable<List<RevenueEntity>> getAllRevenues() {
    final String _sql = "SELECT * FROM revenue_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room watches revenue_table and runs the callable again each time that table is invalidated,
    // for instance after insertRevenue or updateRevenue through this DAO, emitting a fresh full
    // list each time.
    return RxRoom.createFlowable(__db, new String[] {"revenue_table"}, new Callable<List<RevenueEntity>>() {
      @Override
      public List<RevenueEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
          final int _cursorIndexOfAuthor = _cursor.getColumnIndexOrThrow("author");
          final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
          final int _cursorIndexOfPermlink = _cursor.getColumnIndexOrThrow("permlink");
          final int _cursorIndexOfMoney = _cursor.getColumnIndexOrThrow("money");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final List<RevenueEntity> _result = new ArrayList<RevenueEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RevenueEntity _item;
            _item = new RevenueEntity();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setType(_cursor.getInt(_cursorIndexOfType));
            _item.setAccount(_cursor.getString(_cursorIndexOfAccount));
            _item.setAuthor(_cursor.getString(_cursorIndexOfAuthor));
            _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
            _item.setPermlink(_cursor.getString(_cursorIndexOfPermlink));
            _item.setMoney(_cursor.getDouble(_cursorIndexOfMoney));
            _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every re-run reuses the same query object, so it is released only when the callable itself
      // is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<RevenueEntity> getRevenueById(int id) {
    final String _sql = "SELECT * FROM revenue_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The query runs on each subscription; the id is bound once here and stays bound for all runs.
    return Maybe.fromCallable(new Callable<RevenueEntity>() {
      @Override
      public RevenueEntity call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
          final int _cursorIndexOfAuthor = _cursor.getColumnIndexOrThrow("author");
          final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
          final int _cursorIndexOfPermlink = _cursor.getColumnIndexOrThrow("permlink");
          final int _cursorIndexOfMoney = _cursor.getColumnIndexOrThrow("money");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final RevenueEntity _result;
          // Only the first row is read. A missing id yields null, which Maybe.fromCallable turns
          // into completion without a value rather than an error.
          if(_cursor.moveToFirst()) {
            _result = new RevenueEntity();
            _result.setId(_cursor.getInt(_cursorIndexOfId));
            _result.setType(_cursor.getInt(_cursorIndexOfType));
            _result.setAccount(_cursor.getString(_cursorIndexOfAccount));
            _result.setAuthor(_cursor.getString(_cursorIndexOfAuthor));
            _result.setIcon(_cursor.getString(_cursorIndexOfIcon));
            _result.setPermlink(_cursor.getString(_cursorIndexOfPermlink));
            _result.setMoney(_cursor.getDouble(_cursorIndexOfMoney));
            _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
