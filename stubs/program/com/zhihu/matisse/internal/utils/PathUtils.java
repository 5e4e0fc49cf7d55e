// Stand-in for the Matisse media picker (com.zhihu.matisse, the fork this app uses): finds the file behind a
// content uri.
package com.zhihu.matisse.internal.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public final class PathUtils {

    private PathUtils() {
    }

    /** The file path of a file:// or MediaStore content:// uri; "" when it cannot be told. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath() == null ? "" : uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // a bare path, as the app stores for files it made itself
            return uri.toString();
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                return path == null ? "" : path;
            }
        } catch (RuntimeException e) {
            // no such row or column
        }
        return "";
    }

    /** True when path names an existing file. */
    public static boolean isFiles(String path) {
        return path != null && !path.isEmpty() && new File(path).isFile();
    }
}
