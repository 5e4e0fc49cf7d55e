package com.brimetro.musicbee.ui;

import com.brimetro.musicbee.utils.loadimage.ImageSize;

/**
 * Keys of the in-memory thumbnail cache: one entry per image and target size.
 */
public class MemoryCacheUtils {

    private static final String SEPARATOR = "_";

    public static String generateKey(String imageUri, ImageSize targetSize) {
        return imageUri + SEPARATOR + targetSize.getWidth() + "x" + targetSize.getHeight();
    }
}
