/*
 * Gives the app one shared Room database, stored in the file common.db, and exposes six DAOs over
 * it, UserFollowDao among them.
 */
package com.brimetro.musicbee.db.database;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.brimetro.musicbee.db.dao.CacheDatatDao;
import com.brimetro.musicbee.db.dao.GroupBulletinDao;
import com.brimetro.musicbee.db.dao.MessageDao;
import com.brimetro.musicbee.db.dao.RecentContractDao;
import com.brimetro.musicbee.db.dao.ShareHintDao;
import com.brimetro.musicbee.db.dao.UserFollowDao;

public abstract class CommonDatabase extends RoomDatabase {
    /**
     * Room supplies each DAO through the concrete database subclass; callers reach them through
     * the instance returned by getDatabase.
     */
    public abstract MessageDao messageDao();

    public abstract CacheDatatDao cacheDataDao();

    public abstract RecentContractDao recentContractDao();

    public abstract GroupBulletinDao groupBulletinDao();

    public abstract UserFollowDao userFollowDao();

    public abstract ShareHintDao shareHintDao();

    /**
     * Volatile, together with the second null check under the class lock in getDatabase, means
     * concurrent first callers build exactly one instance and every thread sees it fully built.
     * After that, calls return without locking.
     */
    private static volatile CommonDatabase INSTANCE;
    private static final String DB_NAME = "common.db";

    public static CommonDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            synchronized (CommonDatabase.class) {
                if (INSTANCE == null) {
                    // The application context avoids retaining a caller's Activity. Destructive
                    // fallback means a schema version change with no migration erases everything
                    // stored through these DAOs.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            CommonDatabase.class, DB_NAME)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
