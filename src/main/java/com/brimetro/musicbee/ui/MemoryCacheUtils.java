package com.brimetro.musicbee.ui;

import com.brimetro.musicbee.utils.loadimage.ImageSize;

/**
 * Keys of the in-memory image cache: one image drawn at different sizes is cached under different
 * keys.
 */
public final class MemoryCacheUtils {
    private static final String URI_AND_SIZE_SEPARATOR = "_";
    private static final String WIDTH_AND_HEIGHT_SEPARATOR = "x";

    private MemoryCacheUtils() {
    }

    /** The key of {@code imageUri} drawn at {@code targetSize}, for example "42_1080x1920". */
    public static String generateKey(String imageUri, ImageSize targetSize) {
        return imageUri + URI_AND_SIZE_SEPARATOR + targetSize.getWidth() + WIDTH_AND_HEIGHT_SEPARATOR + targetSize.getHeight();
    }
}
