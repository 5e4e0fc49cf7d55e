/*
 * Static key-value store backed by MMKV, whose handle lives in the shared static mmkv field. init
 * must run once before any save, put, get, remove or clean call, because every one of them
 * dereferences mmkv, which is null until then. The save and put overloads are interchangeable
 * writers that return MMKV's success flag. Getters without a default fall back to MMKV's built-in
 * defaults, such as false for booleans and 0 for numbers.
 */
package com.brimetro.musicbee.player;

import android.app.Application;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import java.io.File;

/**
 * 类的作用:存储
 */
public class AppDataManager
{
    private static final String NAME = "APP_DATA_MANAGER";

    private static MMKV mmkv;

    public static void init(Application application) {
        // The storage root becomes a subdirectory of the app's files directory, e.g.
        // <filesDir>/APP_DATA_MANAGER, and the default instance fetched next is created under that
        // root.
        MMKV.initialize(application, application.getFilesDir().getAbsolutePath() + File.separatorChar + NAME);
        mmkv = MMKV.defaultMMKV();
    }

    public static boolean saveBoolean(String key, boolean value)
    {
        return mmkv.encode(key, value);
    }
    public static boolean saveString(String key, String value)
    {
        return mmkv.encode(key, value);
    }
    public static boolean saveLong(String key, long value)
    {
        return mmkv.encode(key, value);
    }

    public static boolean saveInt(String key, int value)
    {
        return mmkv.encode(key, value);
    }
    public static boolean saveParcelable(String key, Parcelable value)
    {
        return mmkv.encode(key, value);
    }


    /**
     * The boxed Long is unboxed before encoding, so a null value throws NullPointerException and
     * nothing is written.
     */
    public static boolean put(String key, Long value)
    {
        return mmkv.encode(key, value.longValue());
    }
    public static boolean put(String key, boolean value)
    {
        return mmkv.encode(key, value);
    }
    public static boolean put(String key, String value)
    {
        return mmkv.encode(key, value);
    }
    public static boolean put(String key, int value)
    {
        return mmkv.encode(key, value);
    }
    public static boolean put(String key, Parcelable value)
    {
        return mmkv.encode(key, value);
    }
    public static boolean put(String key, String value,boolean isCommit)
    {
        return mmkv.encode(key, value);
    }

    public static boolean getBoolean(String key)
    {
        return mmkv.decodeBool(key);
    }
    public static boolean getBoolean(String key, boolean valueDefault)
    {
        return mmkv.decodeBool(key,valueDefault);
    }
    public static String getString(String key, String valueDefault)
    {
        return mmkv.decodeString(key, valueDefault);
    }

    public static String getString(String key)
    {
        return mmkv.decodeString(key);
    }
    public static int getInt(String key, int valueDefault)
    {
        return mmkv.decodeInt(key,valueDefault);
    }
    public static int getInt(String key)
    {
        return mmkv.decodeInt(key);
    }
    public static long getLong(String key)
    {
        return mmkv.decodeLong(key);
    }

    public static long getLong(String key, long valueDefault)
    {
        return mmkv.decodeLong(key, valueDefault);
    }
    /**
     * The caller must pass the concrete Parcelable class so MMKV can rebuild the object from its
     * stored bytes.
     */
    public static <T extends Parcelable> T getParcelable(String key, Class<T> tClass)
    {
        return mmkv.decodeParcelable(key, tClass);
    }


    public static void remove(String key)
    {
        mmkv.remove(key);
    }

    /**
     * Wipes every key in the default instance, not only a single entry, so all values written
     * through this class are lost.
     */
    public static void clean()
    {
        mmkv.clear();
    }
}
