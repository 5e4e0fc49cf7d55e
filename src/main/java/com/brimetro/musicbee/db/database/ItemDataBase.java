/*
 * Declares a version-1 Room database for the single Item entity, stored in item.db, and hands out
 * one shared instance through getDatabase.
 */
package com.brimetro.musicbee.db.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.brimetro.musicbee.db.dao.ItemDao;
import com.zhihu.matisse.internal.entity.Item;

@Database(entities = {Item.class}, version = 1, exportSchema = false)
public abstract class ItemDataBase extends RoomDatabase {
    private static final String DB_NAME = "item.db";
    private static volatile ItemDataBase INSTANCE;

    public abstract ItemDao itemDao();

    // Creates the instance once using double-checked locking on the class. The application context
    // keeps the static field from holding an Activity. Destructive fallback recreates t_item,
    // losing its rows, when the versions differ and no migration is given.
    public static ItemDataBase getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (ItemDataBase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            ItemDataBase.class, DB_NAME)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
