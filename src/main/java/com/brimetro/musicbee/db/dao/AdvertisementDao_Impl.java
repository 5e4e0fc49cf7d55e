/*
 * Implements AdvertisementDao against a RoomDatabase by mapping each Advertisement to nineteen
 * bound columns and back. Inserts go through one of two insertion adapters that differ only in
 * their ABORT or IGNORE conflict clause. Single-row updates and deletes borrow a shared compiled
 * statement, bind their arguments, run inside a transaction and then hand the statement back.
 * Reads bind their arguments when the method is called but run the query only when the returned
 * Single or Maybe is subscribed, copying each cursor row into a new Advertisement. The NOT IN
 * delete compiles a fresh statement on each call because its placeholder count depends on the
 * array length.
 */
package com.brimetro.musicbee.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.brimetro.musicbee.ui.ad.Advertisement;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class AdvertisementDao_Impl implements AdvertisementDao {
  /**
   * Every statement, transaction and query in this class runs against this one database instance.
   */
  private final RoomDatabase __db;

  /**
   * Adapter used by insertAdvertisement; its SQL uses INSERT OR ABORT.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAdvertisement;

  /**
   * Adapter used by insertAllAdvertisement; it binds columns exactly like the adapter above but
   * uses INSERT OR IGNORE, so both bind methods must change together when a column is added or
   * reordered.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAdvertisement_1;

  /**
   * Each SharedSQLiteStatement holds one compiled statement for fixed SQL text; acquire hands it
   * out, release gives it back, and a call that arrives while it is in use gets a separate
   * statement instead.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAdvertisement;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAdvertisementById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateShowTimeById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Creates all adapters and shared statements up front; the SQL from each createQuery is compiled
   * only when the statement is first acquired.
   */
  public AdvertisementDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdvertisement = new EntityInsertionAdapter<Advertisement>(__db) {
      @Override
      public String createQuery() {
        // The column order in this list fixes the bind indexes used below: id is 1, adType 2, and
        // so on through showTime at 19.
        return "INSERT OR ABORT INTO `advertisement_table`(`id`,`adType`,`androidMaxApp`,`androidMinApp`,`cover`,`createTime`,`displayLocation`,`displayTime`,`expireTime`,`interaction`,`oneshot`,`platform`,`publishTime`,`releaseState`,`target`,`title`,`updateTime`,`status`,`showTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Advertisement value) {
        // Primitive fields are bound directly; each String field is checked first and becomes SQL
        // NULL when null, so bindString is never handed a null.
        stmt.bindLong(1, value.getId());
        if (value.getAdType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAdType());
        }
        if (value.getAndroidMaxApp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAndroidMaxApp());
        }
        if (value.getAndroidMinApp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAndroidMinApp());
        }
        if (value.getCover() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCover());
        }
        stmt.bindLong(6, value.getCreateTime());
        if (value.getDisplayLocation() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDisplayLocation());
        }
        // Indexes 8 to 14 are numeric fields with no null check, bound in the same order as the
        // column list.
        stmt.bindLong(8, value.getDisplayTime());
        stmt.bindLong(9, value.getExpireTime());
        stmt.bindLong(10, value.getInteraction());
        stmt.bindLong(11, value.getOneshot());
        stmt.bindLong(12, value.getPlatform());
        stmt.bindLong(13, value.getPublishTime());
        stmt.bindLong(14, value.getReleaseState());
        if (value.getTarget() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTarget());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTitle());
        }
        stmt.bindLong(17, value.getUpdateTime());
        stmt.bindLong(18, value.getStatus());
        stmt.bindLong(19, value.getShowTime());
      }
    };
    // Same binding as the ABORT adapter; only the conflict clause differs, so a conflicting row is
    // skipped instead of failing the call.
    this.__insertionAdapterOfAdvertisement_1 = new EntityInsertionAdapter<Advertisement>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `advertisement_table`(`id`,`adType`,`androidMaxApp`,`androidMinApp`,`cover`,`createTime`,`displayLocation`,`displayTime`,`expireTime`,`interaction`,`oneshot`,`platform`,`publishTime`,`releaseState`,`target`,`title`,`updateTime`,`status`,`showTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Advertisement value) {
        stmt.bindLong(1, value.getId());
        if (value.getAdType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAdType());
        }
        if (value.getAndroidMaxApp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAndroidMaxApp());
        }
        if (value.getAndroidMinApp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAndroidMinApp());
        }
        if (value.getCover() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCover());
        }
        stmt.bindLong(6, value.getCreateTime());
        if (value.getDisplayLocation() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDisplayLocation());
        }
        stmt.bindLong(8, value.getDisplayTime());
        stmt.bindLong(9, value.getExpireTime());
        stmt.bindLong(10, value.getInteraction());
        stmt.bindLong(11, value.getOneshot());
        stmt.bindLong(12, value.getPlatform());
        stmt.bindLong(13, value.getPublishTime());
        stmt.bindLong(14, value.getReleaseState());
        if (value.getTarget() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTarget());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTitle());
        }
        stmt.bindLong(17, value.getUpdateTime());
        stmt.bindLong(18, value.getStatus());
        stmt.bindLong(19, value.getShowTime());
      }
    };
    this.__preparedStmtOfUpdateAdvertisement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder inside IN (?) takes one id, so it acts like id = ?; status is
        // placeholder 1 and id is placeholder 2.
        String _query = "UPDATE advertisement_table SET status = ? WHERE id IN (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAdvertisementById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM advertisement_table WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateShowTimeById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE advertisement_table SET showTime = ? WHERE id IN (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The SQL has no placeholders, so nothing is bound before it runs.
        String _query = "delete from advertisement_table";
        return _query;
      }
    };
  }

  /**
   * Runs the insert in its own transaction. If the ABORT clause rejects a conflicting row, the
   * adapter throws, setTransactionSuccessful is skipped, and endTransaction in finally rolls the
   * transaction back.
   */
  @Override
  public void insertAdvertisement(Advertisement advertisement) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdvertisement.insert(advertisement);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllAdvertisement(Advertisement... advertisement) {
    __db.beginTransaction();
    try {
      // Inserts the array row by row with the shared IGNORE statement inside one transaction.
      // Conflicting rows are skipped, the rest commit together, and an empty array commits
      // nothing.
      __insertionAdapterOfAdvertisement_1.insert(advertisement);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAdvertisement(long id, int status) {
    // The statement is taken before the transaction and released in finally after endTransaction,
    // so it goes back even when binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAdvertisement.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Bind order follows the SQL text: status fills the SET placeholder and id fills the IN
      // placeholder. Example: updateAdvertisement(7, 2) runs UPDATE advertisement_table SET status
      // = 2 WHERE id IN (7).
      _stmt.bindLong(_argIndex, status);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      // The affected-row count is discarded, so an id with no matching row passes silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAdvertisement.release(_stmt);
    }
  }

  /**
   * Removes the row whose id equals the argument, using the same acquire, transaction and release
   * order as the updates.
   */
  @Override
  public void deleteAdvertisementById(long id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAdvertisementById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAdvertisementById.release(_stmt);
    }
  }

  @Override
  public void updateShowTimeById(long id, long showTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateShowTimeById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Here the new showTime is placeholder 1 and the id is placeholder 2; swapping the two binds
      // would update a different row without any error.
      _stmt.bindLong(_argIndex, showTime);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateShowTimeById.release(_stmt);
    }
  }

  /**
   * Empties the whole table with one statement inside a transaction.
   */
  @Override
  public void deleteAll() {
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
  public Single<List<Advertisement>> getAllAdvertisements() {
    final String _sql = "SELECT * FROM advertisement_table";
    // Takes a pooled query object with zero argument slots. The Callable below holds it and gives
    // it back only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing runs until subscription; each subscription runs the query again on the thread where
    // it executes and builds a new list.
    return Single.fromCallable(new Callable<List<Advertisement>>() {
      @Override
      public List<Advertisement> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up once by name before the loop; getColumnIndexOrThrow
          // throws if a column is missing from the result, and that error fails the Single.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfAdType = _cursor.getColumnIndexOrThrow("adType");
          final int _cursorIndexOfAndroidMaxApp = _cursor.getColumnIndexOrThrow("androidMaxApp");
          final int _cursorIndexOfAndroidMinApp = _cursor.getColumnIndexOrThrow("androidMinApp");
          final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
          final int _cursorIndexOfDisplayLocation = _cursor.getColumnIndexOrThrow("displayLocation");
          final int _cursorIndexOfDisplayTime = _cursor.getColumnIndexOrThrow("displayTime");
          final int _cursorIndexOfExpireTime = _cursor.getColumnIndexOrThrow("expireTime");
          final int _cursorIndexOfInteraction = _cursor.getColumnIndexOrThrow("interaction");
          final int _cursorIndexOfOneshot = _cursor.getColumnIndexOrThrow("oneshot");
          final int _cursorIndexOfPlatform = _cursor.getColumnIndexOrThrow("platform");
          final int _cursorIndexOfPublishTime = _cursor.getColumnIndexOrThrow("publishTime");
          final int _cursorIndexOfReleaseState = _cursor.getColumnIndexOrThrow("releaseState");
          final int _cursorIndexOfTarget = _cursor.getColumnIndexOrThrow("target");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfShowTime = _cursor.getColumnIndexOrThrow("showTime");
          // Sized to the row count up front; an empty table yields an empty list.
          final List<Advertisement> _result = new ArrayList<Advertisement>(_cursor.getCount());
          // Each row becomes a new Advertisement, filled through its setters column by column in
          // the same order as the insert column list.
          while(_cursor.moveToNext()) {
            final Advertisement _item;
            _item = new Advertisement();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpAdType;
            _tmpAdType = _cursor.getString(_cursorIndexOfAdType);
            _item.setAdType(_tmpAdType);
            final String _tmpAndroidMaxApp;
            _tmpAndroidMaxApp = _cursor.getString(_cursorIndexOfAndroidMaxApp);
            _item.setAndroidMaxApp(_tmpAndroidMaxApp);
            final String _tmpAndroidMinApp;
            _tmpAndroidMinApp = _cursor.getString(_cursorIndexOfAndroidMinApp);
            _item.setAndroidMinApp(_tmpAndroidMinApp);
            final String _tmpCover;
            _tmpCover = _cursor.getString(_cursorIndexOfCover);
            _item.setCover(_tmpCover);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.setCreateTime(_tmpCreateTime);
            final String _tmpDisplayLocation;
            _tmpDisplayLocation = _cursor.getString(_cursorIndexOfDisplayLocation);
            _item.setDisplayLocation(_tmpDisplayLocation);
            final long _tmpDisplayTime;
            _tmpDisplayTime = _cursor.getLong(_cursorIndexOfDisplayTime);
            _item.setDisplayTime(_tmpDisplayTime);
            final long _tmpExpireTime;
            _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
            _item.setExpireTime(_tmpExpireTime);
            final int _tmpInteraction;
            _tmpInteraction = _cursor.getInt(_cursorIndexOfInteraction);
            _item.setInteraction(_tmpInteraction);
            final int _tmpOneshot;
            _tmpOneshot = _cursor.getInt(_cursorIndexOfOneshot);
            _item.setOneshot(_tmpOneshot);
            final int _tmpPlatform;
            _tmpPlatform = _cursor.getInt(_cursorIndexOfPlatform);
            _item.setPlatform(_tmpPlatform);
            final long _tmpPublishTime;
            _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
            _item.setPublishTime(_tmpPublishTime);
            final int _tmpReleaseState;
            _tmpReleaseState = _cursor.getInt(_cursorIndexOfReleaseState);
            _item.setReleaseState(_tmpReleaseState);
            final String _tmpTarget;
            _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
            _item.setTarget(_tmpTarget);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item.setUpdateTime(_tmpUpdateTime);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final long _tmpShowTime;
            _tmpShowTime = _cursor.getLong(_cursorIndexOfShowTime);
            _item.setShowTime(_tmpShowTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when mapping a row throws.
          _cursor.close();
        }
      }

      // The pooled query is returned only when this Callable is garbage collected, because the
      // Single may be subscribed, and so run, more than once.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<Advertisement> getAdvertisementById(long id) {
    final String _sql = "SELECT * FROM advertisement_table WHERE id = ?";
    // One argument slot, and the id is bound now, at method call, so every subscription to the
    // returned Maybe looks up that same id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // When the callable returns null, Maybe.fromCallable completes with no value, so a missing id
    // ends as an empty Maybe rather than an error.
    return Maybe.fromCallable(new Callable<Advertisement>() {
      @Override
      public Advertisement call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfAdType = _cursor.getColumnIndexOrThrow("adType");
          final int _cursorIndexOfAndroidMaxApp = _cursor.getColumnIndexOrThrow("androidMaxApp");
          final int _cursorIndexOfAndroidMinApp = _cursor.getColumnIndexOrThrow("androidMinApp");
          final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
          final int _cursorIndexOfDisplayLocation = _cursor.getColumnIndexOrThrow("displayLocation");
          final int _cursorIndexOfDisplayTime = _cursor.getColumnIndexOrThrow("displayTime");
          final int _cursorIndexOfExpireTime = _cursor.getColumnIndexOrThrow("expireTime");
          final int _cursorIndexOfInteraction = _cursor.getColumnIndexOrThrow("interaction");
          final int _cursorIndexOfOneshot = _cursor.getColumnIndexOrThrow("oneshot");
          final int _cursorIndexOfPlatform = _cursor.getColumnIndexOrThrow("platform");
          final int _cursorIndexOfPublishTime = _cursor.getColumnIndexOrThrow("publishTime");
          final int _cursorIndexOfReleaseState = _cursor.getColumnIndexOrThrow("releaseState");
          final int _cursorIndexOfTarget = _cursor.getColumnIndexOrThrow("target");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfShowTime = _cursor.getColumnIndexOrThrow("showTime");
          final Advertisement _result;
          // Only the first row is read; when there is no row the result is set to null.
          if(_cursor.moveToFirst()) {
            _result = new Advertisement();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpAdType;
            _tmpAdType = _cursor.getString(_cursorIndexOfAdType);
            _result.setAdType(_tmpAdType);
            final String _tmpAndroidMaxApp;
            _tmpAndroidMaxApp = _cursor.getString(_cursorIndexOfAndroidMaxApp);
            _result.setAndroidMaxApp(_tmpAndroidMaxApp);
            final String _tmpAndroidMinApp;
            _tmpAndroidMinApp = _cursor.getString(_cursorIndexOfAndroidMinApp);
            _result.setAndroidMinApp(_tmpAndroidMinApp);
            final String _tmpCover;
            _tmpCover = _cursor.getString(_cursorIndexOfCover);
            _result.setCover(_tmpCover);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _result.setCreateTime(_tmpCreateTime);
            final String _tmpDisplayLocation;
            _tmpDisplayLocation = _cursor.getString(_cursorIndexOfDisplayLocation);
            _result.setDisplayLocation(_tmpDisplayLocation);
            final long _tmpDisplayTime;
            _tmpDisplayTime = _cursor.getLong(_cursorIndexOfDisplayTime);
            _result.setDisplayTime(_tmpDisplayTime);
            final long _tmpExpireTime;
            _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
            _result.setExpireTime(_tmpExpireTime);
            final int _tmpInteraction;
            _tmpInteraction = _cursor.getInt(_cursorIndexOfInteraction);
            _result.setInteraction(_tmpInteraction);
            final int _tmpOneshot;
            _tmpOneshot = _cursor.getInt(_cursorIndexOfOneshot);
            _result.setOneshot(_tmpOneshot);
            final int _tmpPlatform;
            _tmpPlatform = _cursor.getInt(_cursorIndexOfPlatform);
            _result.setPlatform(_tmpPlatform);
            final long _tmpPublishTime;
            _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
            _result.setPublishTime(_tmpPublishTime);
            final int _tmpReleaseState;
            _tmpReleaseState = _cursor.getInt(_cursorIndexOfReleaseState);
            _result.setReleaseState(_tmpReleaseState);
            final String _tmpTarget;
            _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
            _result.setTarget(_tmpTarget);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _result.setTitle(_tmpTitle);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _result.setUpdateTime(_tmpUpdateTime);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final long _tmpShowTime;
            _tmpShowTime = _cursor.getLong(_cursorIndexOfShowTime);
            _result.setShowTime(_tmpShowTime);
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

  @Override
  public Single<List<Advertisement>> getAdvertisementsByStatus(int status) {
    final String _sql = "SELECT * FROM advertisement_table WHERE status = ?";
    // The status is bound once at method call, so resubscribing reruns the query with the same
    // status. The SQL has no ORDER BY, so rows come back in whatever order SQLite returns them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    return Single.fromCallable(new Callable<List<Advertisement>>() {
      @Override
      public List<Advertisement> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfAdType = _cursor.getColumnIndexOrThrow("adType");
          final int _cursorIndexOfAndroidMaxApp = _cursor.getColumnIndexOrThrow("androidMaxApp");
          final int _cursorIndexOfAndroidMinApp = _cursor.getColumnIndexOrThrow("androidMinApp");
          final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
          final int _cursorIndexOfDisplayLocation = _cursor.getColumnIndexOrThrow("displayLocation");
          final int _cursorIndexOfDisplayTime = _cursor.getColumnIndexOrThrow("displayTime");
          final int _cursorIndexOfExpireTime = _cursor.getColumnIndexOrThrow("expireTime");
          final int _cursorIndexOfInteraction = _cursor.getColumnIndexOrThrow("interaction");
          final int _cursorIndexOfOneshot = _cursor.getColumnIndexOrThrow("oneshot");
          final int _cursorIndexOfPlatform = _cursor.getColumnIndexOrThrow("platform");
          final int _cursorIndexOfPublishTime = _cursor.getColumnIndexOrThrow("publishTime");
          final int _cursorIndexOfReleaseState = _cursor.getColumnIndexOrThrow("releaseState");
          final int _cursorIndexOfTarget = _cursor.getColumnIndexOrThrow("target");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfShowTime = _cursor.getColumnIndexOrThrow("showTime");
          // Same row mapping as getAllAdvertisements; a status with no matching rows gives an
          // empty list.
          final List<Advertisement> _result = new ArrayList<Advertisement>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Advertisement _item;
            _item = new Advertisement();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpAdType;
            _tmpAdType = _cursor.getString(_cursorIndexOfAdType);
            _item.setAdType(_tmpAdType);
            final String _tmpAndroidMaxApp;
            _tmpAndroidMaxApp = _cursor.getString(_cursorIndexOfAndroidMaxApp);
            _item.setAndroidMaxApp(_tmpAndroidMaxApp);
            final String _tmpAndroidMinApp;
            _tmpAndroidMinApp = _cursor.getString(_cursorIndexOfAndroidMinApp);
            _item.setAndroidMinApp(_tmpAndroidMinApp);
            final String _tmpCover;
            _tmpCover = _cursor.getString(_cursorIndexOfCover);
            _item.setCover(_tmpCover);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.setCreateTime(_tmpCreateTime);
            final String _tmpDisplayLocation;
            _tmpDisplayLocation = _cursor.getString(_cursorIndexOfDisplayLocation);
            _item.setDisplayLocation(_tmpDisplayLocation);
            final long _tmpDisplayTime;
            _tmpDisplayTime = _cursor.getLong(_cursorIndexOfDisplayTime);
            _item.setDisplayTime(_tmpDisplayTime);
            final long _tmpExpireTime;
            _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
            _item.setExpireTime(_tmpExpireTime);
            final int _tmpInteraction;
            _tmpInteraction = _cursor.getInt(_cursorIndexOfInteraction);
            _item.setInteraction(_tmpInteraction);
            final int _tmpOneshot;
            _tmpOneshot = _cursor.getInt(_cursorIndexOfOneshot);
            _item.setOneshot(_tmpOneshot);
            final int _tmpPlatform;
            _tmpPlatform = _cursor.getInt(_cursorIndexOfPlatform);
            _item.setPlatform(_tmpPlatform);
            final long _tmpPublishTime;
            _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
            _item.setPublishTime(_tmpPublishTime);
            final int _tmpReleaseState;
            _tmpReleaseState = _cursor.getInt(_cursorIndexOfReleaseState);
            _item.setReleaseState(_tmpReleaseState);
            final String _tmpTarget;
            _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
            _item.setTarget(_tmpTarget);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item.setUpdateTime(_tmpUpdateTime);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final long _tmpShowTime;
            _tmpShowTime = _cursor.getLong(_cursorIndexOfShowTime);
            _item.setShowTime(_tmpShowTime);
            _result.add(_item);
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

  @Override
  public void deleteAdvertisement(Integer[] ids) {
    // The SQL is built on each call because the number of placeholders must equal ids.length.
    // Example: ids {3, 5} gives DELETE FROM advertisement_table WHERE id NOT IN (?,?) with 3 and 5
    // bound, which deletes every other row.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM advertisement_table WHERE id NOT IN (");
    final int _inputSize = ids.length;
    // appendPlaceholders writes comma-separated question marks, one per element. An empty array
    // yields NOT IN (), which SQLite accepts and treats as true for every row, so all rows are
    // deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call, unlike the shared statements above.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Arguments are bound in array order, starting at index 1.
    for (Integer _item : ids) {
      // A null element is bound as SQL NULL. Under SQL rules, a NULL inside a NOT IN list keeps
      // the condition from ever being true, so no row is deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Only execution runs inside the transaction; building and binding the SQL happen before it
    // starts.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
