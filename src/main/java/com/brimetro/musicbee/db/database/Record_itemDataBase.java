package com.brimetro.musicbee.db.database;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.brimetro.musicbee.db.dao.Record_itemDao;

public abstract class Record_itemDataBase extends RoomDatabase {

    public abstract Record_itemDao itemDao();

    private static volatile Record_itemDataBase INSTANCE;

    /**
     * This is private, so only this class names the file. Opening under any other name gives a
     * separate, empty database.
     */
    private static final String DB_NAME = "item.db";

    /**
     * This is the same double-checked singleton as the message database, built once from the
     * application context.
     */
    public static Record_itemDataBase getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (Record_itemDataBase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), Record_itemDataBase.class, DB_NAME)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
