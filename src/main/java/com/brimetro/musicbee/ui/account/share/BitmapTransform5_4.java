/*
 * Keeps the full height for images wider than 5:4 and the full width for the rest, so the result
 * is the largest centred 5:4 region. It also feeds a fixed ID into Glide's disk cache key, so
 * crops stored by this transform are keyed apart from other transforms.
 */
package com.brimetro.musicbee.ui.account.share;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide transform that crops the centre of the image to a 5:4 width-to-height frame. Crop sizes
 * and offsets come from the bitmap's own size, not from outWidth and outHeight.
 */
public class BitmapTransform5_4 extends BitmapTransformation {

    private static final String ID = "com.brimetro.musicbee.ui.account.share.BitmapTransform5_4";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        float widthF = (float) toTransform.getWidth();
        float heightF = (float) toTransform.getHeight();
        int x = 0;
        int y = 0;
        // Example: a 1000x500 bitmap has ratio 2.0, so outWidth is 625, outHeight is 500 and x is
        // (int)(500 - 312.5) = 187.
        if (widthF / heightF > 1.25f) {
            //如果图片大于原截图的宽高比,以高为基准
            outWidth = (int) (1.25f * heightF);
            outHeight = toTransform.getHeight();
            x = (int) (widthF / 2 - outWidth / 2f);
            y = 0;
        } else {
            //如果图片小于原截图的宽高比,以宽为基准
            outHeight = (int) (widthF * 0.8f);
            outWidth = toTransform.getWidth();
            // Example: a 400x600 bitmap gets outHeight 320, and y is 300 - 160 = 140.
            y = (int) (heightF / 2 - outHeight / 2f);
            x = 0;
        }
        // The false argument tells the clip not to recycle the source bitmap.
        Bitmap bitmap = ImageUtils.clip(toTransform, x, y, outWidth, outHeight, false);
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
