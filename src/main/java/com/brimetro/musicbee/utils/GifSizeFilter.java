/*
 * The picker calls filter for each chosen item: null accepts it, an IncapableCause rejects it with
 * a dialog. Items that needFiltering turns down, which are those outside constraintTypes, return
 * null before any size is read.
 */
package com.brimetro.musicbee.utils;

import android.content.Context;
import android.graphics.Point;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.util.EnumSet;
import java.util.Set;

/**
 * Picker filter for GIF pictures: refuses one smaller than minWidth x minHeight pixels or larger than
 * maxSize bytes.
 */
public class GifSizeFilter extends Filter {

    private final int mMinWidth;
    private final int mMinHeight;
    private final int mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }

    @Override
    public Set<MimeType> constraintTypes() {
        return EnumSet.of(MimeType.GIF);
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        if (!needFiltering(context, item)) {
            return null;
        }
        Point size = PhotoMetadataUtils.getBitmapRealSize(item.getContentUri(), context);
        // An unreadable size (null) skips the dimension check, which comes first, so a GIF both
        // too small and too heavy reports only its size.
        if (size != null && (size.x < mMinWidth || size.y < mMinHeight)) {
            return new IncapableCause(IncapableCause.DIALOG, "图片尺寸太小，至少 " + mMinWidth + "x" + mMinHeight);
        }
        if (item.size > mMaxSize) {
            // Dividing by K twice gives whole megabytes, truncated: a limit of 5*K*K bytes shows
            // as 5.
            return new IncapableCause(IncapableCause.DIALOG, "图片太大，最大 " + (mMaxSize / Filter.K / Filter.K) + "M");
        }
        return null;
    }
}
