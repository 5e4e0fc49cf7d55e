/*
 * LRU cache of bitmaps whose budget is counted in bytes, sizing each entry by the bitmap's memory
 * footprint.
 */
package com.brimetro.musicbee.plugins.manager;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.brimetro.musicbee.utils.Utils;

public class PixbeBitmapLruCache extends LruCache<String, Bitmap> {
    /**
     * @param maxSize Maximum sum of the sizes of the Bitmaps in the cache, in bytes
     */
    public PixbeBitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        int size = (getBitmapSize(value));
        // Zero is raised to 1 so that every entry counts against the budget.
        return size == 0 ? 1 : size;
    }

    /**
     * 获取bitmap的内存大小
     */
    @TargetApi(19)
    private int getBitmapSize(Bitmap bitmap) {
        if (bitmap == null) {
            return 0;
        }
        // Uses the allocation size from API 19, falling back to getByteCount from API 12 and to
        // row bytes times height before that.
        if (Utils.hasKitKat()) {
            try {
                return bitmap.getAllocationByteCount();
            } catch (Exception e) {

            }
        }
        if (Utils.hasHoneycombMR1()) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
