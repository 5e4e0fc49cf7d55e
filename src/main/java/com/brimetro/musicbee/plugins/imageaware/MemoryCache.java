/*
 * Contract for an in-memory store of bitmaps keyed by strings, supporting put, lookup, removal,
 * key listing and clearing.
 */
package com.brimetro.musicbee.plugins.imageaware;

import android.graphics.Bitmap;

import java.util.Collection;

public interface MemoryCache {
    boolean put(String key, Bitmap image);

    Bitmap get(String key);

    Bitmap remove(String key);

    Collection<String> keys();

    void clear();
}
