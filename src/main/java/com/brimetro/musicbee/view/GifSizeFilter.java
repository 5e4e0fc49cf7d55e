/*
 * Matisse picker filter that rejects a GIF whose pixel size is below the minimums or whose file
 * size exceeds maxSize. The reason goes back to the picker as a dialog. Only the image bounds are
 * read, never the whole picture.
 */
package com.brimetro.musicbee.view;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.InputStream;
import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

/**
 * Refuses GIF pictures smaller than the given width and height (px) or larger than maxSize
 * (bytes); other pictures pass.
 */
public class GifSizeFilter extends Filter {

    private final int minWidth;
    private final int minHeight;
    private final int maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSize) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSize;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        return EnumSet.of(MimeType.GIF);
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // needFiltering matches the item's type against constraintTypes, so anything but a GIF
        // returns null here, and null lets the item through.
        if (!needFiltering(context, item)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating a bitmap.
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(item.getContentUri())) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            // Unknown bounds count as too small.
        }
        if (options.outWidth < minWidth || options.outHeight < minHeight || item.size > maxSize) {
            // maxSize is shown in whole megabytes by integer division: 5 * 1024 * 1024 bytes shows
            // 5, and 5.5 MB also shows 5.
            return new IncapableCause(IncapableCause.DIALOG, String.format(Locale.CHINA,
                    "GIF图片需不小于%d×%d像素，且不超过%dM", minWidth, minHeight, maxSize / (1024 * 1024)));
        }
        return null;
    }
}
