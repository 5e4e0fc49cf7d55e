/*
 * Persists and reads LikeCommentEntity rows in like_comment_table through a Room database. Inserts
 * go through an adapter that binds sixteen entity fields in the table's column order. The signs
 * list is turned into text by a GenreConverter on the way in, and turned back into a list on the
 * way out. Each write runs in its own transaction, which rolls back if the statement throws before
 * setTransactionSuccessful is reached. getAllLikeComments returns a Flowable that re-runs its
 * query whenever the table changes. getLikeCommentById returns a Maybe that completes empty when
 * no row matches.
 */
package com.brimetro.musicbee.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.brimetro.musicbee.db.entity.LikeCommentEntity;
import com.brimetro.musicbee.model.bean.Mention;
import com.brimetro.musicbee.utils.GenreConverter;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The insertion adapter field is declared with a raw type, so calling insert on it is an unchecked
 * call; this annotation silences that warning for the whole class.
 */
@SuppressWarnings("unchecked")
public class LikeCommentDao_Impl implements LikeCommentDao {
    /**
     * Every method runs its SQL against this database and opens and closes its transactions on it.
     */
    private final RoomDatabase __db;
    /**
     * Compiles the INSERT once and binds one entity per call, so insertLikeComment does no SQL
     * string work of its own.
     */
    private final EntityInsertionAdapter __insertionAdapterOfLikeCommentEntity;
    /**
     * One converter instance is shared by bind and both read paths, so the signs column is written
     * and read back in the same text form.
     */
    private final GenreConverter __GenreConverter = new GenreConverter();
    /**
     * One compiled UPDATE is reused across calls; every acquire must be matched by a release,
     * otherwise the shared statement is not returned for reuse.
     */
    private final SharedSQLiteStatement __updateStatement;

    public LikeCommentDao_Impl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfLikeCommentEntity = new EntityInsertionAdapter<LikeCommentEntity>(db) {
            @Override
            public String createQuery() {
                // The placeholder order here must match the bind indexes 1 to 16 below. OR ABORT
                // makes a constraint conflict, such as a duplicate key, abort the statement and
                // throw instead of overwriting the row.
                return "INSERT OR ABORT INTO `like_comment_table`(`id`,`type`,`account`,`parent_author`,`parent_permlink`,`icon`,`body`,`create_time`,`op_account`,`op_nick_name`,`opHeaderUrl`,`permlink`,`url`,`photos`,`status`,`signs`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LikeCommentEntity value) {
                // Primitive fields are bound directly. Each nullable string is checked first and
                // stored as SQL NULL rather than passed to bindString.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getType());
                if (value.getAccount() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAccount());
                }
                if (value.getParentAuthor() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getParentAuthor());
                }
                if (value.getParentPermlink() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getParentPermlink());
                }
                if (value.getIcon() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getIcon());
                }
                if (value.getBody() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getBody());
                }
                // createTime is a primitive long, so it needs no null check; status at index 15 is
                // bound the same way.
                stmt.bindLong(8, value.getCreateTime());
                if (value.getOpAccount() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getOpAccount());
                }
                if (value.getOpNickname() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getOpNickname());
                }
                if (value.getOpHeaderUrl() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getOpHeaderUrl());
                }
                if (value.getPermlink() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getPermlink());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getUrl());
                }
                if (value.getPhotos() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getPhotos());
                }
                stmt.bindLong(15, value.getStatus());
                final String _tmp;
                // The signs list is flattened to a single string for column 16. If the converter
                // returns null, NULL is stored.
                _tmp = __GenreConverter.fromOptionValuesList(value.getSigns());
                if(_tmp==null){
                    stmt.bindNull(16);
                }else{
                    stmt.bindString(16,_tmp);
                }

            }
        };
        this.__updateStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // There is only one placeholder inside IN, so the statement matches exactly the
                // single id bound at index 2.
                final String _query = "UPDATE like_comment_table SET status = ? WHERE id IN (?)";
                return _query;
            }
        };
    }

    @Override
    public void insertLikeComment(LikeCommentEntity note) {
        // The insert runs inside a transaction. If the adapter throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the insert back before the exception propagates.
        __db.beginTransaction();
        try {
            __insertionAdapterOfLikeCommentEntity.insert(note);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateLikeComment(long id, int state) {
        // The shared statement is acquired before the transaction begins. It is released in the
        // finally block, after endTransaction, so it is handed back even when the update throws.
        final SupportSQLiteStatement _stmt = __updateStatement.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // The first placeholder is the SET value and the second is the WHERE id, matching
            // their order in the SQL. For example, updateLikeComment(7, 2) sets status to 2 on the
            // row with id 7. If no such row exists, zero rows change and no error is raised.
            _stmt.bindLong(_argIndex, state);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, id);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __updateStatement.release(_stmt);
        }
    }

    @Override
    public Flowable<List<LikeCommentEntity>> getAllLikeComments() {
        final String _sql = "SELECT * FROM like_comment_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // RxRoom watches like_comment_table. It emits a list when subscribed and runs the callable
        // again each time the table is invalidated by a write through this database.
        return RxRoom.createFlowable(__db, new String[]{"like_comment_table"}, new Callable<List<LikeCommentEntity>>() {
            @Override
            public List<LikeCommentEntity> call() throws Exception {
                // Every emission opens a fresh cursor on the same bound query object.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Column positions are looked up by name once per run. getColumnIndexOrThrow
                    // throws if the table lacks one of these columns.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
                    final int _cursorIndexOfParentAuthor = _cursor.getColumnIndexOrThrow("parent_author");
                    final int _cursorIndexOfParentPermlink = _cursor.getColumnIndexOrThrow("parent_permlink");
                    final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
                    final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
                    final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
                    final int _cursorIndexOfOpAccount = _cursor.getColumnIndexOrThrow("op_account");
                    final int _cursorIndexOfOpNickname = _cursor.getColumnIndexOrThrow("op_nick_name");
                    final int _cursorIndexOfOpHeaderUrl = _cursor.getColumnIndexOrThrow("opHeaderUrl");
                    final int _cursorIndexOfPermlink = _cursor.getColumnIndexOrThrow("permlink");
                    final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
                    final int _cursorIndexOfPhotos = _cursor.getColumnIndexOrThrow("photos");
                    final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
                    final int _cursorIndexOfSigns = _cursor.getColumnIndexOrThrow("signs");
                    // The list is pre-sized to the row count. An empty table yields an empty list,
                    // not null.
                    final List<LikeCommentEntity> _result = new ArrayList<LikeCommentEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LikeCommentEntity _item;
                        _item = new LikeCommentEntity();
                        final int _tmpId;
                        // The id column is read with getInt and stored as an int on the entity.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item.setType(_tmpType);
                        final String _tmpAccount;
                        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                        _item.setAccount(_tmpAccount);
                        final String _tmpParentAuthor;
                        _tmpParentAuthor = _cursor.getString(_cursorIndexOfParentAuthor);
                        _item.setParentAuthor(_tmpParentAuthor);
                        final String _tmpParentPermlink;
                        _tmpParentPermlink = _cursor.getString(_cursorIndexOfParentPermlink);
                        _item.setParentPermlink(_tmpParentPermlink);
                        final String _tmpIcon;
                        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        _item.setIcon(_tmpIcon);
                        final String _tmpBody;
                        _tmpBody = _cursor.getString(_cursorIndexOfBody);
                        _item.setBody(_tmpBody);
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        _item.setCreateTime(_tmpCreateTime);
                        final String _tmpOpAccount;
                        _tmpOpAccount = _cursor.getString(_cursorIndexOfOpAccount);
                        _item.setOpAccount(_tmpOpAccount);
                        final String _tmpOpNickname;
                        _tmpOpNickname = _cursor.getString(_cursorIndexOfOpNickname);
                        _item.setOpNickname(_tmpOpNickname);
                        final String _tmpOpHeaderUrl;
                        _tmpOpHeaderUrl = _cursor.getString(_cursorIndexOfOpHeaderUrl);
                        _item.setOpHeaderUrl(_tmpOpHeaderUrl);
                        final String _tmpPermlink;
                        _tmpPermlink = _cursor.getString(_cursorIndexOfPermlink);
                        _item.setPermlink(_tmpPermlink);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        _item.setUrl(_tmpUrl);
                        final String _tmpPhotos;
                        _tmpPhotos = _cursor.getString(_cursorIndexOfPhotos);
                        _item.setPhotos(_tmpPhotos);
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        _item.setStatus(_tmpStatus);
                        final List<Mention> _tmpSigns;
                        final String _tmpSigns_tmp;
                        _tmpSigns_tmp = _cursor.getString(_cursorIndexOfSigns);
                        // The stored signs text is turned back into a List<Mention> by the same
                        // converter that wrote it in bind.
                        _tmpSigns = __GenreConverter.toOptionValuesList(_tmpSigns_tmp);
                        _item.setSigns(_tmpSigns);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed after each run, even if mapping throws. The query
                    // object is kept, because the Flowable may run it again.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query object is released only when this callable is finalized, because every
                // re-query from the Flowable reuses it.
                _statement.release();
            }
        });
    }

    @Override
    public Maybe<LikeCommentEntity> getLikeCommentById(long id) {
        final String _sql = "SELECT * FROM like_comment_table WHERE id = ?";
        // The id is bound once, when the method is called, not each time the Maybe is subscribed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Maybe.fromCallable runs the query on each subscription. A null return makes the Maybe
        // complete without a value instead of emitting.
        return Maybe.fromCallable(new Callable<LikeCommentEntity>() {
            @Override
            public LikeCommentEntity call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
                    final int _cursorIndexOfParentAuthor = _cursor.getColumnIndexOrThrow("parent_author");
                    final int _cursorIndexOfParentPermlink = _cursor.getColumnIndexOrThrow("parent_permlink");
                    final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
                    final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
                    final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
                    final int _cursorIndexOfOpAccount = _cursor.getColumnIndexOrThrow("op_account");
                    final int _cursorIndexOfOpNickname = _cursor.getColumnIndexOrThrow("op_nick_name");
                    final int _cursorIndexOfOpHeaderUrl = _cursor.getColumnIndexOrThrow("opHeaderUrl");
                    final int _cursorIndexOfPermlink = _cursor.getColumnIndexOrThrow("permlink");
                    final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
                    final int _cursorIndexOfPhotos = _cursor.getColumnIndexOrThrow("photos");
                    final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
                    final int _cursorIndexOfSigns = _cursor.getColumnIndexOrThrow("signs");
                    final LikeCommentEntity _result;
                    // Only the first row of the cursor is mapped; any further rows matching the id
                    // are ignored.
                    if (_cursor.moveToFirst()) {
                        _result = new LikeCommentEntity();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _result.setType(_tmpType);
                        final String _tmpAccount;
                        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                        _result.setAccount(_tmpAccount);
                        final String _tmpParentAuthor;
                        _tmpParentAuthor = _cursor.getString(_cursorIndexOfParentAuthor);
                        _result.setParentAuthor(_tmpParentAuthor);
                        final String _tmpParentPermlink;
                        _tmpParentPermlink = _cursor.getString(_cursorIndexOfParentPermlink);
                        _result.setParentPermlink(_tmpParentPermlink);
                        final String _tmpIcon;
                        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        _result.setIcon(_tmpIcon);
                        final String _tmpBody;
                        _tmpBody = _cursor.getString(_cursorIndexOfBody);
                        _result.setBody(_tmpBody);
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        _result.setCreateTime(_tmpCreateTime);
                        final String _tmpOpAccount;
                        _tmpOpAccount = _cursor.getString(_cursorIndexOfOpAccount);
                        _result.setOpAccount(_tmpOpAccount);
                        final String _tmpOpNickname;
                        _tmpOpNickname = _cursor.getString(_cursorIndexOfOpNickname);
                        _result.setOpNickname(_tmpOpNickname);
                        final String _tmpOpHeaderUrl;
                        _tmpOpHeaderUrl = _cursor.getString(_cursorIndexOfOpHeaderUrl);
                        _result.setOpHeaderUrl(_tmpOpHeaderUrl);
                        final String _tmpPermlink;
                        _tmpPermlink = _cursor.getString(_cursorIndexOfPermlink);
                        _result.setPermlink(_tmpPermlink);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        _result.setUrl(_tmpUrl);
                        final String _tmpPhotos;
                        _tmpPhotos = _cursor.getString(_cursorIndexOfPhotos);
                        _result.setPhotos(_tmpPhotos);
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        _result.setStatus(_tmpStatus);
                        final List<Mention> _tmpSigns;
                        final String _tmpSigns_tmp;
                        _tmpSigns_tmp = _cursor.getString(_cursorIndexOfSigns);
                        _tmpSigns = __GenreConverter.toOptionValuesList(_tmpSigns_tmp);
                        _result.setSigns(_tmpSigns);
                    } else {
                        // When no row matches, the callable returns null, so the Maybe completes
                        // empty.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // As with the Flowable, the bound query is released only when the callable is
                // finalized.
                _statement.release();
            }
        });
    }
}
