/*
 * Stores Item objects in t_item. The uri field goes to and from a single string column through one
 * UriConverter, used by both the insert binding and the row mapping. The constructor builds an
 * insertion adapter and a deletion adapter keyed on id. insertAll and delete each run in a
 * transaction, and getAll rebuilds every row into a new Item by setting its public fields
 * directly.
 */
package com.brimetro.musicbee.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.UriConverter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class ItemDao_Impl implements ItemDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfItem;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfItem;

  /**
   * One converter serves both directions. The string written by fromOptionValuesList must be one
   * that toOptionValuesList can read back. Changing one side without the other breaks rows that
   * are already stored.
   */
  private final UriConverter __uriConverter = new UriConverter();

  public ItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItem = new EntityInsertionAdapter<Item>(__db) {
      @Override
      public String createQuery() {
        // The id is bound as given under OR ABORT. Inserting an Item whose id is already stored
        // throws, and the transaction in insertAll then drops every item of that call.
        return "INSERT OR ABORT INTO `t_item`(`id`,`mimeType`,`mTitle`,`filepath`,`uri`,`size`,`duration`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Item value) {
        stmt.bindLong(1, value.id);
        if (value.mimeType == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.mimeType);
        }
        if (value.mTitle == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.mTitle);
        }
        if (value.filepath == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.filepath);
        }
        final String _tmp;
        // When the converter gives null, NULL is bound, so the uri column holds no value.
        _tmp = __uriConverter.fromOptionValuesList(value.uri);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        stmt.bindLong(6, value.size);
        stmt.bindLong(7, value.duration);
      }
    };
    this.__deletionAdapterOfItem = new EntityDeletionOrUpdateAdapter<Item>(__db) {
      @Override
      public String createQuery() {
        // Only id picks the row, so the other fields of the Item passed in need not match the
        // stored ones. An id that is not stored deletes nothing.
        return "DELETE FROM `t_item` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Item value) {
        stmt.bindLong(1, value.id);
      }
    };
  }

  @Override
  public void insertAll(Item... album) {
    __db.beginTransaction();
    try {
      // The whole varargs array shares one transaction. An empty call commits nothing, and a
      // failure on any item stores none of them.
      __insertionAdapterOfItem.insert(album);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Item item) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Item> getAll() {
    final String _sql = "SELECT * FROM t_item";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMimeType = _cursor.getColumnIndexOrThrow("mimeType");
      final int _cursorIndexOfMTitle = _cursor.getColumnIndexOrThrow("mTitle");
      final int _cursorIndexOfFilepath = _cursor.getColumnIndexOrThrow("filepath");
      final int _cursorIndexOfUri = _cursor.getColumnIndexOrThrow("uri");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      // The list is sized from getCount. An empty table gives an empty list.
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Item _item;
        _item = new Item();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpMimeType;
        _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        _item.mimeType = _tmpMimeType;
        final String _tmpMTitle;
        _tmpMTitle = _cursor.getString(_cursorIndexOfMTitle);
        _item.mTitle = _tmpMTitle;
        final String _tmpFilepath;
        _tmpFilepath = _cursor.getString(_cursorIndexOfFilepath);
        _item.filepath = _tmpFilepath;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfUri);
        // The column text goes back through the same converter. A NULL column reaches
        // toOptionValuesList as null, and what comes out then depends on that method.
        _item.uri = __uriConverter.toOptionValuesList(_tmp);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.size = _tmpSize;
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.duration = _tmpDuration;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
