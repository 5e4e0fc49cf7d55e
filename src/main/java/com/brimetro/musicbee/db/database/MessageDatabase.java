/*
 * Keeps one process-wide Room database stored in the file named by DB_NAME. It is built lazily on
 * the first request and exposes its three data access objects.
 */
package com.brimetro.musicbee.db.database;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.brimetro.musicbee.db.dao.LikeCommentDao;
import com.brimetro.musicbee.db.dao.NewFansDao;
import com.brimetro.musicbee.db.dao.RevenueDao;

public abstract class MessageDatabase extends RoomDatabase {

    public abstract LikeCommentDao likeCommentDao();

    public abstract NewFansDao newFansDao();

    public abstract RevenueDao revenueDao() ;

    private static volatile MessageDatabase INSTANCE;

    public static final String DB_NAME = "message.db";

    /**
     * Double-checked locking on the volatile field builds the instance once, even when several
     * threads make the first call at the same time. Passing the application context keeps the
     * singleton from holding on to an activity.
     */
    public static MessageDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (MessageDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), MessageDatabase.class, DB_NAME)
                            // 数据库升级异常后根据版本号重新建库
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
