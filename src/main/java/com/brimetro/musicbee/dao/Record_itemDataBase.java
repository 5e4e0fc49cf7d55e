/*
 * Gives the app one Room database, stored in item.db with the t_record table, and hands out its
 * DAO. Room builds the concrete subclass, Record_itemDataBase_Impl, from the annotations here.
 */
package com.brimetro.musicbee.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * Setting up the Database Instance
 */
@Database(entities = {Record_item.class}, version = 1,exportSchema = false)
public abstract class Record_itemDataBase extends RoomDatabase {

    //数据库名字
    private static final String DB_NAME = "item.db";

    //volatile 修饰表示该变量对所有线程可见
    private static volatile Record_itemDataBase INSTANCE;

    // Double-checked locking makes at most one build run even when threads race; the application
    // context is used so the singleton does not hold an Activity. With
    // fallbackToDestructiveMigration, a version change with no migration drops and recreates the
    // tables and loses the stored records.
    public static Record_itemDataBase getDatabase(final Context context) {
        //双重判空的单例模式
        if (INSTANCE == null) {
            //synchronized关键字修饰一个class类保证多线程下单例的安全性
            synchronized (Record_itemDataBase.class) {
                if (INSTANCE == null) {
                    //创建数据库
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), Record_itemDataBase.class, DB_NAME)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        // Every later call returns this same instance, and the context argument is ignored once it
        // exists.
        return INSTANCE;
    }
    //抽象方法 返回类型指定
    public abstract Record_itemDao itemDao();
}
