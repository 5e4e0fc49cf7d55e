/*
 * A file uri, or one without a scheme, is read from its path; any other uri is read through a
 * content stream that is closed once read. Read failures of either kind give null rather than an
 * exception, so callers check for null before copying tags across.
 */
package com.brimetro.musicbee.utils;

import android.content.Context;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Carries the EXIF data of an original photo over to the processed copy.
 */
public class ExifUtils {

    /**
     * Date, camera, exposure, GPS and orientation fields; anything else in the source is not
     * copied.
     */
    private static final String[] TAGS = {
            ExifInterface.TAG_DATETIME, ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL,
            ExifInterface.TAG_FLASH, ExifInterface.TAG_FOCAL_LENGTH, ExifInterface.TAG_WHITE_BALANCE,
            ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF,
            ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF,
            ExifInterface.TAG_GPS_ALTITUDE, ExifInterface.TAG_GPS_ALTITUDE_REF,
            ExifInterface.TAG_GPS_TIMESTAMP, ExifInterface.TAG_GPS_DATESTAMP,
            ExifInterface.TAG_GPS_PROCESSING_METHOD, ExifInterface.TAG_EXPOSURE_TIME,
            ExifInterface.TAG_APERTURE, ExifInterface.TAG_ISO, ExifInterface.TAG_ORIENTATION};

    /** The EXIF data of a file or content uri, null when it can't be read. */
    public static ExifInterface getExif(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        try {
            if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
                return new ExifInterface(uri.getPath());
            }
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            try {
                // The finally block closes the stream whether the constructor succeeds or throws.
                return new ExifInterface(in);
            } finally {
                in.close();
            }
        } catch (IOException | RuntimeException e) {
            // Runtime errors, such as a refused permission on a content uri, also end in null.
            return null;
        }
    }

    /** Copies the known tags; the caller saves the target. */
    public static void copyAllExifAttribute(ExifInterface source, ExifInterface target) {
        // Only the tags in TAGS travel; a tag absent from the source leaves the target's own value
        // unchanged instead of clearing it.
        for (String tag : TAGS) {
            String value = source.getAttribute(tag);
            if (value != null) {
                target.setAttribute(tag, value);
            }
        }
    }
}
