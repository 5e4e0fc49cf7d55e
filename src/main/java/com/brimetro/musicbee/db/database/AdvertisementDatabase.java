/*
 * Gives the app one shared Room database, stored in the file advertisement.db, which exposes
 * AdvertisementDao and FullAdDao.
 */
package com.brimetro.musicbee.db.database;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.brimetro.musicbee.db.dao.AdvertisementDao;
import com.brimetro.musicbee.db.dao.FullAdDao;

public abstract class AdvertisementDatabase extends RoomDatabase {
    public abstract AdvertisementDao advertisementDao();

    public abstract FullAdDao fullAdDao();

    private static volatile AdvertisementDatabase INSTANCE;
    public static final String DB_NAME = "advertisement.db";

    /**
     * Double-checked locking on the volatile INSTANCE builds the database at most once, even when
     * first calls arrive at the same time; later calls skip the lock. The application context
     * keeps no caller's context alive. fallbackToDestructiveMigration wipes all stored data when
     * the schema version changes without a migration.
     */
    public static AdvertisementDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            synchronized (AdvertisementDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                                    AdvertisementDatabase.class, DB_NAME)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
