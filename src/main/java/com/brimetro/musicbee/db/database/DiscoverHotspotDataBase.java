/*
 * Defines a second Room database, kept in its own file and exposing one DAO, which is reached
 * through a lazily built process-wide singleton.
 */
package com.brimetro.musicbee.db.database;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.brimetro.musicbee.db.dao.DiscoverHotspotDao;

/**
 * description：发现数据库
 */
public abstract class DiscoverHotspotDataBase extends RoomDatabase {



    public abstract DiscoverHotspotDao itemDao();

    private static final String DB_NAME = "discoverhotspot2.db";
    private static volatile DiscoverHotspotDataBase INSTANCE;

    public static DiscoverHotspotDataBase getDatabase(final Context context) {

        // Double-checked locking on the class object makes concurrent first callers share one
        // instance.
        if (INSTANCE == null) {
            synchronized (DiscoverHotspotDataBase.class) {
                if (INSTANCE == null) {
                    // The application context keeps the singleton from holding an Activity.
                    // Destructive fallback drops and recreates the tables whenever no migration
                    // path exists, discarding stored rows.
                    Builder<DiscoverHotspotDataBase> databaseBuilder = Room.databaseBuilder(context.getApplicationContext(),
                            DiscoverHotspotDataBase.class, DB_NAME)
                            .fallbackToDestructiveMigration();
                    INSTANCE = databaseBuilder.build();
                }
            }
        }
        return INSTANCE;
    }
}
