/*
 * Stores Record_item objects in the SQLite table t_record through Room and reads them back. Writes
 * go through two prebuilt statement adapters, and each call runs in its own transaction. The three
 * reads each run a SELECT and copy every column into a new Record_item. getTotal returns the whole
 * table as an array on the calling thread. getAll returns an RxJava Single of all rows, newest
 * time first. getAllItem returns at most the highest-version row for one post_id. All share one
 * RoomDatabase, and the column-to-field mapping is repeated in the insert binder and in each read,
 * so a change to the table's columns must be made in all four places.
 */
package com.brimetro.musicbee.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Record_itemDao_Impl implements Record_itemDao {
  // The one database every statement runs against; both adapters are built on it too, so all reads
  // and writes see the same connection pool and transactions.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE text and the binder for it; insertAll hands it the whole varargs
  // array, and it binds and executes the statement once per element.
  private final EntityInsertionAdapter<Record_item> __insertionAdapterOfRecord_item;

  // Holds the DELETE text and its binder; only confTypeId is bound, so every other field of the
  // item passed in has no effect on which row is removed.
  private final EntityDeletionOrUpdateAdapter<Record_item> __deletionAdapterOfRecord_item;

  // Only builds the two adapters around the database; the SQL they hold is compiled by Room when
  // an insert or delete first needs it, not during construction.
  public Record_itemDao_Impl(RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfRecord_item = new EntityInsertionAdapter<Record_item>(db) {
      @Override
      public String createQuery() {
        // The column list and the 24 placeholders must stay in the same order as the bind indices
        // below, or values land in the wrong columns without any error. nullif(?, 0) stores a
        // confTypeId of 0 as NULL, so 0 means "no id given". OR REPLACE makes a constraint conflict
        // replace the row with that confTypeId instead of throwing.
        return "INSERT OR REPLACE INTO `t_record` (`confTypeId`,`choose`,`furnish`,`offer`,`saleType`,`goodsDetails`,`price`,`lyricText`,`musicUrl`,`rightList`,`signatureList`,`title`,`tag1`,`tag2`,`tag3`,`time`,`post_id`,`version`,`lyricUrl`,`nameSong`,`respType`,`type`,`size`,`fileUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one Record_item into the INSERT, index by index. Primitive fields go straight
      // through bindLong (ints widen to long), while every String is checked first because binding
      // a Java null string is rejected by the statement, so null must become bindNull. For
      // example, an item with title null and tag1 5 binds NULL at 12 and 5 at 13.
      @Override
      public void bind(SupportSQLiteStatement stmt, Record_item value) {
        stmt.bindLong(1, value.confTypeId);
        stmt.bindLong(2, value.choose);
        stmt.bindLong(3, value.furnish);
        stmt.bindLong(4, value.offer);
        stmt.bindLong(5, value.saleType);
        if (value.goodsDetails == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.goodsDetails);
        }
        if (value.price == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.price);
        }
        if (value.lyricText == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.lyricText);
        }
        if (value.musicUrl == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.musicUrl);
        }
        if (value.rightList == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.rightList);
        }
        if (value.signatureList == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.signatureList);
        }
        if (value.title == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.title);
        }
        // The three tag values are ints stored as SQLite integers and come back through getInt in
        // each read.
        stmt.bindLong(13, value.tag1);
        stmt.bindLong(14, value.tag2);
        stmt.bindLong(15, value.tag3);
        // time is a long and is bound at full width; the reads use getLong for it, so values
        // beyond the int range survive the round trip.
        stmt.bindLong(16, value.time);
        // post_id is the value getAllItem filters on, so it must be set before insert for that
        // lookup to find the row.
        stmt.bindLong(17, value.post_id);
        // version decides which row getAllItem returns for a post: the largest one wins.
        stmt.bindLong(18, value.version);
        if (value.lyricUrl == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.lyricUrl);
        }
        if (value.nameSong == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.nameSong);
        }
        if (value.respType == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.respType);
        }
        if (value.type == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.type);
        }
        if (value.size == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.size);
        }
        if (value.fileUrl == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.fileUrl);
        }
      }
    };
    // Removes rows by confTypeId alone. An item whose confTypeId matches no row deletes nothing
    // and raises no error.
    this.__deletionAdapterOfRecord_item = new EntityDeletionOrUpdateAdapter<Record_item>(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `t_record` WHERE `confTypeId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Record_item value) {
        // Because insertAll turns a confTypeId of 0 into NULL, no row it writes holds 0 there;
        // deleting an item whose confTypeId is still 0 therefore removes nothing.
        stmt.bindLong(1, value.confTypeId);
      }
    };
  }

  // All items are written inside one transaction, so either every row lands or, if any insert
  // throws, the earlier ones in the same call are rolled back. An empty argument list just opens
  // and commits an empty transaction.
  @Override
  public void insertAll(final Record_item... users) {
    // Room's guard against running this blocking call from inside a suspending transaction; it
    // throws before any work is done.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecord_item.insert(users);
      // Only reached when every insert succeeded; without this mark, endTransaction below rolls
      // the whole batch back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on exception alike, so the transaction is always closed; whether it
      // commits depends on whether the success mark was set.
      __db.endTransaction();
    }
  }

  // Deletes one item inside its own transaction. The adapter reports how many rows it removed, but
  // that count is dropped here, so callers cannot tell whether a row matched.
  @Override
  public void delete(final Record_item user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecord_item.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Reads every row on the calling thread and returns them as an array. The SELECT has no ORDER
  // BY, so the order is whatever SQLite yields; an empty table gives a zero-length array, never
  // null.
  @Override
  public Record_item[] getTotal() {
    final String _sql = "SELECT * FROM t_record";
    // Takes a pooled query object with no arguments; it must be handed back with release, which
    // the finally block does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false keeps the cursor lazy instead of copying it into memory first, and null means the
    // query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column's position is looked up by name once, before the loop. SELECT * follows the
      // table's own column order, not the INSERT list, so looking up by name is what keeps the
      // mapping right; a column missing from the table makes this call throw instead of reading
      // the wrong data.
      final int _cursorIndexOfConfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "confTypeId");
      final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
      final int _cursorIndexOfFurnish = CursorUtil.getColumnIndexOrThrow(_cursor, "furnish");
      final int _cursorIndexOfOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "offer");
      final int _cursorIndexOfSaleType = CursorUtil.getColumnIndexOrThrow(_cursor, "saleType");
      final int _cursorIndexOfGoodsDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsDetails");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfLyricText = CursorUtil.getColumnIndexOrThrow(_cursor, "lyricText");
      final int _cursorIndexOfMusicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "musicUrl");
      final int _cursorIndexOfRightList = CursorUtil.getColumnIndexOrThrow(_cursor, "rightList");
      final int _cursorIndexOfSignatureList = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureList");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTag1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag1");
      final int _cursorIndexOfTag2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2");
      final int _cursorIndexOfTag3 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfLyricUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lyricUrl");
      final int _cursorIndexOfNameSong = CursorUtil.getColumnIndexOrThrow(_cursor, "nameSong");
      final int _cursorIndexOfRespType = CursorUtil.getColumnIndexOrThrow(_cursor, "respType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
      // The array is sized from the row count before the loop, and each row fills the next slot
      // through _index. With 3 rows the array has length 3 and slots 0, 1 and 2 are filled, so no
      // slot is left null.
      final Record_item[] _result = new Record_item[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final Record_item _item;
        final int _tmpConfTypeId;
        _tmpConfTypeId = _cursor.getInt(_cursorIndexOfConfTypeId);
        final int _tmpChoose;
        _tmpChoose = _cursor.getInt(_cursorIndexOfChoose);
        final int _tmpFurnish;
        _tmpFurnish = _cursor.getInt(_cursorIndexOfFurnish);
        final int _tmpOffer;
        _tmpOffer = _cursor.getInt(_cursorIndexOfOffer);
        final int _tmpSaleType;
        _tmpSaleType = _cursor.getInt(_cursorIndexOfSaleType);
        final String _tmpGoodsDetails;
        // Every text column is checked for NULL first, so a NULL in the table becomes a Java null
        // field rather than depending on what getString returns for it.
        if (_cursor.isNull(_cursorIndexOfGoodsDetails)) {
          _tmpGoodsDetails = null;
        } else {
          _tmpGoodsDetails = _cursor.getString(_cursorIndexOfGoodsDetails);
        }
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        final String _tmpLyricText;
        if (_cursor.isNull(_cursorIndexOfLyricText)) {
          _tmpLyricText = null;
        } else {
          _tmpLyricText = _cursor.getString(_cursorIndexOfLyricText);
        }
        final String _tmpMusicUrl;
        if (_cursor.isNull(_cursorIndexOfMusicUrl)) {
          _tmpMusicUrl = null;
        } else {
          _tmpMusicUrl = _cursor.getString(_cursorIndexOfMusicUrl);
        }
        final String _tmpRightList;
        if (_cursor.isNull(_cursorIndexOfRightList)) {
          _tmpRightList = null;
        } else {
          _tmpRightList = _cursor.getString(_cursorIndexOfRightList);
        }
        final String _tmpSignatureList;
        if (_cursor.isNull(_cursorIndexOfSignatureList)) {
          _tmpSignatureList = null;
        } else {
          _tmpSignatureList = _cursor.getString(_cursorIndexOfSignatureList);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final int _tmpTag1;
        _tmpTag1 = _cursor.getInt(_cursorIndexOfTag1);
        final int _tmpTag2;
        _tmpTag2 = _cursor.getInt(_cursorIndexOfTag2);
        final int _tmpTag3;
        _tmpTag3 = _cursor.getInt(_cursorIndexOfTag3);
        final long _tmpTime;
        // time is the only field read with getLong; the others are read with getInt and would be
        // cut to 32 bits.
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpPost_id;
        _tmpPost_id = _cursor.getInt(_cursorIndexOfPostId);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final String _tmpLyricUrl;
        if (_cursor.isNull(_cursorIndexOfLyricUrl)) {
          _tmpLyricUrl = null;
        } else {
          _tmpLyricUrl = _cursor.getString(_cursorIndexOfLyricUrl);
        }
        final String _tmpNameSong;
        if (_cursor.isNull(_cursorIndexOfNameSong)) {
          _tmpNameSong = null;
        } else {
          _tmpNameSong = _cursor.getString(_cursorIndexOfNameSong);
        }
        final String _tmpRespType;
        if (_cursor.isNull(_cursorIndexOfRespType)) {
          _tmpRespType = null;
        } else {
          _tmpRespType = _cursor.getString(_cursorIndexOfRespType);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getString(_cursorIndexOfSize);
        }
        final String _tmpFileUrl;
        if (_cursor.isNull(_cursorIndexOfFileUrl)) {
          _tmpFileUrl = null;
        } else {
          _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        }
        // The object is created empty and its fields assigned one by one, so Record_item needs a
        // no-argument constructor and fields this class can write.
        _item = new Record_item();
        _item.confTypeId = _tmpConfTypeId;
        _item.choose = _tmpChoose;
        _item.furnish = _tmpFurnish;
        _item.offer = _tmpOffer;
        _item.saleType = _tmpSaleType;
        _item.goodsDetails = _tmpGoodsDetails;
        _item.price = _tmpPrice;
        _item.lyricText = _tmpLyricText;
        _item.musicUrl = _tmpMusicUrl;
        _item.rightList = _tmpRightList;
        _item.signatureList = _tmpSignatureList;
        _item.title = _tmpTitle;
        _item.tag1 = _tmpTag1;
        _item.tag2 = _tmpTag2;
        _item.tag3 = _tmpTag3;
        _item.time = _tmpTime;
        _item.post_id = _tmpPost_id;
        _item.version = _tmpVersion;
        _item.lyricUrl = _tmpLyricUrl;
        _item.nameSong = _tmpNameSong;
        _item.respType = _tmpRespType;
        _item.type = _tmpType;
        _item.size = _tmpSize;
        _item.fileUrl = _tmpFileUrl;
        _result[_index] = _item;
        _index ++;
      }
      // The loop has filled every slot by now, since it ran exactly getCount times.
      return _result;
    } finally {
      // Cursor and pooled statement are both freed here, even when a column lookup or read throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Builds a Single of all rows ordered by time, newest first. Nothing runs when this method
  // returns; the query runs each time the Single is subscribed, on whatever thread the subscriber
  // uses. The list is never null, so an empty table emits an empty list. Rows with equal time come
  // out in no set order.
  @Override
  public Single<List<Record_item>> getAll() {
    final String _sql = "SELECT * FROM t_record order by time desc";
    // This one statement object is shared by every subscription to the returned Single and is not
    // released after each query; it goes back to the pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Record_item>>() {
      @Override
      public List<Record_item> call() throws Exception {
        // Runs inside the Callable, so a failing query or a missing column reaches the subscriber
        // as an error instead of being thrown to the caller of getAll.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // As in getTotal, columns are found by name once per query and then reused for every
          // row.
          final int _cursorIndexOfConfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "confTypeId");
          final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
          final int _cursorIndexOfFurnish = CursorUtil.getColumnIndexOrThrow(_cursor, "furnish");
          final int _cursorIndexOfOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "offer");
          final int _cursorIndexOfSaleType = CursorUtil.getColumnIndexOrThrow(_cursor, "saleType");
          final int _cursorIndexOfGoodsDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsDetails");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfLyricText = CursorUtil.getColumnIndexOrThrow(_cursor, "lyricText");
          final int _cursorIndexOfMusicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "musicUrl");
          final int _cursorIndexOfRightList = CursorUtil.getColumnIndexOrThrow(_cursor, "rightList");
          final int _cursorIndexOfSignatureList = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureList");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTag1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag1");
          final int _cursorIndexOfTag2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2");
          final int _cursorIndexOfTag3 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfLyricUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lyricUrl");
          final int _cursorIndexOfNameSong = CursorUtil.getColumnIndexOrThrow(_cursor, "nameSong");
          final int _cursorIndexOfRespType = CursorUtil.getColumnIndexOrThrow(_cursor, "respType");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
          // Presized to the row count so adding rows never has to grow the list.
          final List<Record_item> _result = new ArrayList<Record_item>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Record_item _item;
            final int _tmpConfTypeId;
            _tmpConfTypeId = _cursor.getInt(_cursorIndexOfConfTypeId);
            final int _tmpChoose;
            _tmpChoose = _cursor.getInt(_cursorIndexOfChoose);
            final int _tmpFurnish;
            _tmpFurnish = _cursor.getInt(_cursorIndexOfFurnish);
            final int _tmpOffer;
            _tmpOffer = _cursor.getInt(_cursorIndexOfOffer);
            final int _tmpSaleType;
            _tmpSaleType = _cursor.getInt(_cursorIndexOfSaleType);
            final String _tmpGoodsDetails;
            // NULL text columns become null fields here too, the same rule as in getTotal.
            if (_cursor.isNull(_cursorIndexOfGoodsDetails)) {
              _tmpGoodsDetails = null;
            } else {
              _tmpGoodsDetails = _cursor.getString(_cursorIndexOfGoodsDetails);
            }
            final String _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            }
            final String _tmpLyricText;
            if (_cursor.isNull(_cursorIndexOfLyricText)) {
              _tmpLyricText = null;
            } else {
              _tmpLyricText = _cursor.getString(_cursorIndexOfLyricText);
            }
            final String _tmpMusicUrl;
            if (_cursor.isNull(_cursorIndexOfMusicUrl)) {
              _tmpMusicUrl = null;
            } else {
              _tmpMusicUrl = _cursor.getString(_cursorIndexOfMusicUrl);
            }
            final String _tmpRightList;
            if (_cursor.isNull(_cursorIndexOfRightList)) {
              _tmpRightList = null;
            } else {
              _tmpRightList = _cursor.getString(_cursorIndexOfRightList);
            }
            final String _tmpSignatureList;
            if (_cursor.isNull(_cursorIndexOfSignatureList)) {
              _tmpSignatureList = null;
            } else {
              _tmpSignatureList = _cursor.getString(_cursorIndexOfSignatureList);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmpTag1;
            _tmpTag1 = _cursor.getInt(_cursorIndexOfTag1);
            final int _tmpTag2;
            _tmpTag2 = _cursor.getInt(_cursorIndexOfTag2);
            final int _tmpTag3;
            _tmpTag3 = _cursor.getInt(_cursorIndexOfTag3);
            final long _tmpTime;
            // time again read as a long, matching how the insert binder stored it.
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final int _tmpPost_id;
            _tmpPost_id = _cursor.getInt(_cursorIndexOfPostId);
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final String _tmpLyricUrl;
            if (_cursor.isNull(_cursorIndexOfLyricUrl)) {
              _tmpLyricUrl = null;
            } else {
              _tmpLyricUrl = _cursor.getString(_cursorIndexOfLyricUrl);
            }
            final String _tmpNameSong;
            if (_cursor.isNull(_cursorIndexOfNameSong)) {
              _tmpNameSong = null;
            } else {
              _tmpNameSong = _cursor.getString(_cursorIndexOfNameSong);
            }
            final String _tmpRespType;
            if (_cursor.isNull(_cursorIndexOfRespType)) {
              _tmpRespType = null;
            } else {
              _tmpRespType = _cursor.getString(_cursorIndexOfRespType);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getString(_cursorIndexOfSize);
            }
            final String _tmpFileUrl;
            if (_cursor.isNull(_cursorIndexOfFileUrl)) {
              _tmpFileUrl = null;
            } else {
              _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
            }
            // Each row becomes a new object; no item is shared between rows or between
            // subscriptions.
            _item = new Record_item();
            _item.confTypeId = _tmpConfTypeId;
            _item.choose = _tmpChoose;
            _item.furnish = _tmpFurnish;
            _item.offer = _tmpOffer;
            _item.saleType = _tmpSaleType;
            _item.goodsDetails = _tmpGoodsDetails;
            _item.price = _tmpPrice;
            _item.lyricText = _tmpLyricText;
            _item.musicUrl = _tmpMusicUrl;
            _item.rightList = _tmpRightList;
            _item.signatureList = _tmpSignatureList;
            _item.title = _tmpTitle;
            _item.tag1 = _tmpTag1;
            _item.tag2 = _tmpTag2;
            _item.tag3 = _tmpTag3;
            _item.time = _tmpTime;
            _item.post_id = _tmpPost_id;
            _item.version = _tmpVersion;
            _item.lyricUrl = _tmpLyricUrl;
            _item.nameSong = _tmpNameSong;
            _item.respType = _tmpRespType;
            _item.type = _tmpType;
            _item.size = _tmpSize;
            _item.fileUrl = _tmpFileUrl;
            // Rows are appended in cursor order, which keeps the newest-first order of the query.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement must stay alive because a later
          // subscription runs the same query with it again.
          _cursor.close();
        }
      }

      // Releases the shared statement once this Callable is collected by the garbage collector, so
      // when that happens depends on the collector.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up the single row with the highest version for one post_id, on the calling thread. The
  // result is a list with one element, or empty if no row has that post_id. For example, if post 7
  // has rows with versions 1, 3 and 2, the list holds only the version-3 row. If two rows share
  // the top version, which one comes back is not fixed.
  @Override
  public List<Record_item> getAllItem(final int postId) {
    final String _sql = "SELECT * FROM t_record where post_id =? order by version desc limit 1";
    // The 1 reserves room for the one argument bound just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Statement arguments are counted from 1, matching the single placeholder in the SQL.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, postId);
    // The same guard as in the write methods, since this read also blocks the calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "confTypeId");
      final int _cursorIndexOfChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "choose");
      final int _cursorIndexOfFurnish = CursorUtil.getColumnIndexOrThrow(_cursor, "furnish");
      final int _cursorIndexOfOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "offer");
      final int _cursorIndexOfSaleType = CursorUtil.getColumnIndexOrThrow(_cursor, "saleType");
      final int _cursorIndexOfGoodsDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsDetails");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfLyricText = CursorUtil.getColumnIndexOrThrow(_cursor, "lyricText");
      final int _cursorIndexOfMusicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "musicUrl");
      final int _cursorIndexOfRightList = CursorUtil.getColumnIndexOrThrow(_cursor, "rightList");
      final int _cursorIndexOfSignatureList = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureList");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTag1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag1");
      final int _cursorIndexOfTag2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2");
      final int _cursorIndexOfTag3 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfLyricUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lyricUrl");
      final int _cursorIndexOfNameSong = CursorUtil.getColumnIndexOrThrow(_cursor, "nameSong");
      final int _cursorIndexOfRespType = CursorUtil.getColumnIndexOrThrow(_cursor, "respType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
      // Because of the LIMIT 1 in the query, the count here is only ever 0 or 1.
      final List<Record_item> _result = new ArrayList<Record_item>(_cursor.getCount());
      // Runs at most once; the shared row-to-object mapping is kept so it matches getTotal and
      // getAll field for field.
      while(_cursor.moveToNext()) {
        final Record_item _item;
        final int _tmpConfTypeId;
        _tmpConfTypeId = _cursor.getInt(_cursorIndexOfConfTypeId);
        final int _tmpChoose;
        _tmpChoose = _cursor.getInt(_cursorIndexOfChoose);
        final int _tmpFurnish;
        _tmpFurnish = _cursor.getInt(_cursorIndexOfFurnish);
        final int _tmpOffer;
        _tmpOffer = _cursor.getInt(_cursorIndexOfOffer);
        final int _tmpSaleType;
        _tmpSaleType = _cursor.getInt(_cursorIndexOfSaleType);
        final String _tmpGoodsDetails;
        if (_cursor.isNull(_cursorIndexOfGoodsDetails)) {
          _tmpGoodsDetails = null;
        } else {
          _tmpGoodsDetails = _cursor.getString(_cursorIndexOfGoodsDetails);
        }
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        final String _tmpLyricText;
        if (_cursor.isNull(_cursorIndexOfLyricText)) {
          _tmpLyricText = null;
        } else {
          _tmpLyricText = _cursor.getString(_cursorIndexOfLyricText);
        }
        final String _tmpMusicUrl;
        if (_cursor.isNull(_cursorIndexOfMusicUrl)) {
          _tmpMusicUrl = null;
        } else {
          _tmpMusicUrl = _cursor.getString(_cursorIndexOfMusicUrl);
        }
        final String _tmpRightList;
        if (_cursor.isNull(_cursorIndexOfRightList)) {
          _tmpRightList = null;
        } else {
          _tmpRightList = _cursor.getString(_cursorIndexOfRightList);
        }
        final String _tmpSignatureList;
        if (_cursor.isNull(_cursorIndexOfSignatureList)) {
          _tmpSignatureList = null;
        } else {
          _tmpSignatureList = _cursor.getString(_cursorIndexOfSignatureList);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final int _tmpTag1;
        _tmpTag1 = _cursor.getInt(_cursorIndexOfTag1);
        final int _tmpTag2;
        _tmpTag2 = _cursor.getInt(_cursorIndexOfTag2);
        final int _tmpTag3;
        _tmpTag3 = _cursor.getInt(_cursorIndexOfTag3);
        final long _tmpTime;
        // As in the other reads, time alone uses getLong.
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpPost_id;
        _tmpPost_id = _cursor.getInt(_cursorIndexOfPostId);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final String _tmpLyricUrl;
        if (_cursor.isNull(_cursorIndexOfLyricUrl)) {
          _tmpLyricUrl = null;
        } else {
          _tmpLyricUrl = _cursor.getString(_cursorIndexOfLyricUrl);
        }
        final String _tmpNameSong;
        if (_cursor.isNull(_cursorIndexOfNameSong)) {
          _tmpNameSong = null;
        } else {
          _tmpNameSong = _cursor.getString(_cursorIndexOfNameSong);
        }
        final String _tmpRespType;
        if (_cursor.isNull(_cursorIndexOfRespType)) {
          _tmpRespType = null;
        } else {
          _tmpRespType = _cursor.getString(_cursorIndexOfRespType);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getString(_cursorIndexOfSize);
        }
        final String _tmpFileUrl;
        if (_cursor.isNull(_cursorIndexOfFileUrl)) {
          _tmpFileUrl = null;
        } else {
          _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        }
        // Built the same way as in the other two reads; any change to the columns must be mirrored
        // in all three blocks and in the insert binder.
        _item = new Record_item();
        _item.confTypeId = _tmpConfTypeId;
        _item.choose = _tmpChoose;
        _item.furnish = _tmpFurnish;
        _item.offer = _tmpOffer;
        _item.saleType = _tmpSaleType;
        _item.goodsDetails = _tmpGoodsDetails;
        _item.price = _tmpPrice;
        _item.lyricText = _tmpLyricText;
        _item.musicUrl = _tmpMusicUrl;
        _item.rightList = _tmpRightList;
        _item.signatureList = _tmpSignatureList;
        _item.title = _tmpTitle;
        _item.tag1 = _tmpTag1;
        _item.tag2 = _tmpTag2;
        _item.tag3 = _tmpTag3;
        _item.time = _tmpTime;
        _item.post_id = _tmpPost_id;
        _item.version = _tmpVersion;
        _item.lyricUrl = _tmpLyricUrl;
        _item.nameSong = _tmpNameSong;
        _item.respType = _tmpRespType;
        _item.type = _tmpType;
        _item.size = _tmpSize;
        _item.fileUrl = _tmpFileUrl;
        // Added only when the post has at least one row, so an unknown postId leaves the list
        // empty.
        _result.add(_item);
      }
      // The result may be empty but is never null, so callers must check its size before taking
      // element 0.
      return _result;
    } finally {
      // The cursor and the pooled statement are freed here, on success and on failure alike.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column is an int, long or String, which SQLite stores
  // directly without a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
