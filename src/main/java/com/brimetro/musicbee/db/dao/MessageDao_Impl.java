/*
 * Implements MessageDao on the t_message table using Room's statement helpers. Every operation
 * filters by user account and integer type, so each account and type pair forms its own slice of
 * the table. insertMessage writes a whole list in one transaction, and deleteTop removes the
 * oldest rows of a slice. getTableSize counts the same slice that deleteTop trims, so a count
 * above a limit gives the number of oldest rows to drop. Reads run synchronously on the calling
 * thread and return plain lists or counts.
 */
package com.brimetro.musicbee.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.brimetro.musicbee.model.bean.MessageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The insertion adapter field has a raw type, so calling insert on it is unchecked; this
 * annotation hides that warning.
 */
@SuppressWarnings("unchecked")
public class MessageDao_Impl implements MessageDao {
    private final RoomDatabase __db;

    /**
     * Compiles the 14-column INSERT once and binds each MessageItem handed to it.
     */
    private final EntityInsertionAdapter __insertionAdapterOfMessageItem;

    /**
     * Reused compiled statement for trimming the oldest rows; it is acquired and released on each
     * deleteTop call.
     */
    private final SharedSQLiteStatement __deleteTopStatement;

    /**
     * Reused compiled statement for clearing one account and type slice.
     */
    private final SharedSQLiteStatement __deleteAllStatement;

    public MessageDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMessageItem = new EntityInsertionAdapter<MessageItem>(__db) {
            @Override
            public String createQuery() {
                // Placeholder order must match the bind indexes 1 to 14 below. OR ABORT makes a
                // conflicting row throw instead of replacing the stored one.
                return "INSERT OR ABORT INTO `t_message`(`id`,`icon`,`body`,`title`,`createTime`,`url`,`type`,`opNickname`,`opHeaderUrl`,`followingRemark`,`opAccount`,`userAccount`,`images`,`postsType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageItem value) {
                // id, createTime, type and postsType are primitives and are bound without null
                // checks. Each string is checked and stored as NULL when absent.
                stmt.bindLong(1, value.getId());
                if (value.getIcon() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getIcon());
                }
                if (value.getBody() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getBody());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                stmt.bindLong(5, value.getCreateTime());
                if (value.getUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUrl());
                }
                stmt.bindLong(7, value.getType());
                if (value.getOpNickname() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getOpNickname());
                }
                if (value.getOpHeaderUrl() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getOpHeaderUrl());
                }
                if (value.getFollowingRemark() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getFollowingRemark());
                }
                if (value.getOpAccount() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getOpAccount());
                }
                if (value.getUserAccount() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getUserAccount());
                }
                if (value.getImages() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getImages());
                }
                stmt.bindLong(14, value.getPostsType());
            }
        };
        this.__deleteTopStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes the maxSize oldest rows of the slice, ordered by createTime ascending.
                // For example, with 120 rows for an account and type, deleteTop(20, ...) removes
                // the 20 earliest and leaves 100.
                final String _query = "delete from t_message where id in(select id from t_message where userAccount=? and type=? order by createTime asc limit ?)";
                return _query;
            }
        };
        this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row for the given account and type, leaving other slices
                // untouched.
                final String _query = "delete from t_message where userAccount=? and type=?";
                return _query;
            }
        };
    }

    @Override
    public void insertMessage(List<MessageItem> list) {
        // The whole list is inserted in one transaction. If any item conflicts, the exception
        // skips setTransactionSuccessful, and every row from this call is rolled back. An empty
        // list inserts nothing and commits.
        __db.beginTransaction();
        try {
            __insertionAdapterOfMessageItem.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteTop(int maxSize, String userAccount, int type) {
        // Acquired before the transaction and released in finally after endTransaction, so the
        // shared statement is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __deleteTopStatement.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // A null account is bound as NULL. In SQL, userAccount = NULL is never true, so
            // nothing is deleted in that case.
            if (userAccount == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, userAccount);
            }
            _argIndex = 2;
            _stmt.bindLong(_argIndex, type);
            _argIndex = 3;
            // maxSize becomes the LIMIT of the inner select. A value of 0 deletes nothing. SQLite
            // treats a negative LIMIT as no limit, which would remove the whole slice.
            _stmt.bindLong(_argIndex, maxSize);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __deleteTopStatement.release(_stmt);
        }
    }

    @Override
    public void deleteAll(String userAccount, int type) {
        // Same acquire, transaction and release order as deleteTop.
        final SupportSQLiteStatement _stmt = __deleteAllStatement.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (userAccount == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, userAccount);
            }
            _argIndex = 2;
            _stmt.bindLong(_argIndex, type);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public List<MessageItem> getLocalMessage(String userAccount, int type) {
        // Returns the slice newest first. It runs synchronously, so the caller decides which
        // thread does the query.
        final String _sql = "select * from t_message  where userAccount=? and type=? order by createTime desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null account binds NULL, which matches no row, so the result is an empty list.
        if (userAccount == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userAccount);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, type);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
            final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfOpNickname = _cursor.getColumnIndexOrThrow("opNickname");
            final int _cursorIndexOfOpHeaderUrl = _cursor.getColumnIndexOrThrow("opHeaderUrl");
            final int _cursorIndexOfFollowingRemark = _cursor.getColumnIndexOrThrow("followingRemark");
            final int _cursorIndexOfOpAccount = _cursor.getColumnIndexOrThrow("opAccount");
            final int _cursorIndexOfUserAccount = _cursor.getColumnIndexOrThrow("userAccount");
            final int _cursorIndexOfImages = _cursor.getColumnIndexOrThrow("images");
            final int _cursorIndexOfPostsType = _cursor.getColumnIndexOrThrow("postsType");
            // The list is pre-sized to the row count. A slice with no rows yields an empty list,
            // not null.
            final List<MessageItem> _result = new ArrayList<MessageItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MessageItem _item;
                _item = new MessageItem();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpIcon;
                _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                _item.setIcon(_tmpIcon);
                final String _tmpBody;
                _tmpBody = _cursor.getString(_cursorIndexOfBody);
                _item.setBody(_tmpBody);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpOpNickname;
                _tmpOpNickname = _cursor.getString(_cursorIndexOfOpNickname);
                _item.setOpNickname(_tmpOpNickname);
                final String _tmpOpHeaderUrl;
                _tmpOpHeaderUrl = _cursor.getString(_cursorIndexOfOpHeaderUrl);
                _item.setOpHeaderUrl(_tmpOpHeaderUrl);
                final String _tmpFollowingRemark;
                _tmpFollowingRemark = _cursor.getString(_cursorIndexOfFollowingRemark);
                _item.setFollowingRemark(_tmpFollowingRemark);
                final String _tmpOpAccount;
                _tmpOpAccount = _cursor.getString(_cursorIndexOfOpAccount);
                _item.setOpAccount(_tmpOpAccount);
                final String _tmpUserAccount;
                _tmpUserAccount = _cursor.getString(_cursorIndexOfUserAccount);
                _item.setUserAccount(_tmpUserAccount);
                final String _tmpImages;
                _tmpImages = _cursor.getString(_cursorIndexOfImages);
                _item.setImages(_tmpImages);
                final int _tmpPostsType;
                _tmpPostsType = _cursor.getInt(_cursorIndexOfPostsType);
                _item.setPostsType(_tmpPostsType);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The query object is released right after this single run, because nothing holds it
            // for re-querying.
            _statement.release();
        }
    }

    @Override
    public int getTableSize(String userAccount, int type) {
        // Counts the same account and type slice that deleteTop and deleteAll act on.
        final String _sql = "select count(*) from t_message where userAccount=? and type=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (userAccount == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userAccount);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, type);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            // A count(*) query yields one row even for an empty slice, so the 0 fallback applies
            // only if no row comes back at all.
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
