// Stand-in for the Matisse media picker (com.zhihu.matisse, the fork this app uses): the MediaStore queries
// behind the album list and an album's media, limited to the selection's media types.
package com.zhihu.matisse.internal.model;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.ArrayList;
import java.util.List;

public final class MediaQuery {

    private MediaQuery() {
    }

    /** The media of the selection's types, newest first; in one bucket unless bucketId is null. */
    public static Cursor media(Context context, String bucketId) {
        List<String> args = new ArrayList<>();
        StringBuilder where = new StringBuilder(MediaStore.MediaColumns.MIME_TYPE + " IN (");
        for (MimeType type : SelectionSpec.getInstance().mimeTypeSet) {
            where.append(args.isEmpty() ? "?" : ",?");
            args.add(type.toString());
        }
        where.append(") AND " + MediaStore.MediaColumns.SIZE + ">0");
        if (bucketId != null) {
            where.append(" AND bucket_id=?");
            args.add(bucketId);
        }
        try {
            return context.getContentResolver().query(MediaStore.Files.getContentUri("external"), null,
                    where.toString(), args.toArray(new String[0]), MediaStore.MediaColumns.DATE_ADDED + " DESC");
        } catch (RuntimeException e) {
            return null;
        }
    }
}
