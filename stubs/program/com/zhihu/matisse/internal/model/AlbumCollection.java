// Stand-in for the Matisse media picker (com.zhihu.matisse, the fork this app uses): loads the albums (the
// MediaStore buckets holding media of the selection's types, after an "all media" album) and hands
// their cursor to its callbacks on the main thread.
package com.zhihu.matisse.internal.model;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;

import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the album list by scanning every row MediaQuery.media returns, counting rows per bucket
 * in first-seen order, then emits an all-media row before one row per bucket, each cover being its
 * first item; rows without a bucket count only toward the all-media total.
 */
public class AlbumCollection {

    private static final String STATE_CURRENT_SELECTION = "state_current_selection";

    public interface AlbumCallbacks {
        void onAlbumLoad(Cursor cursor);

        void onAlbumReset();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private WeakReference<Context> mContext;
    private AlbumCallbacks mCallbacks;
    private int mCurrentSelection;

    public void onCreate(FragmentActivity activity, AlbumCallbacks callbacks) {
        mContext = new WeakReference<>(activity);
        mCallbacks = callbacks;
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCurrentSelection = savedInstanceState.getInt(STATE_CURRENT_SELECTION);
        }
    }

    /** The albums are read afresh on every load, so there is no cached list to keep or drop. */
    public void setLoadTag(boolean loadTag) {
    }

    public void loadAlbums() {
        // The whole media scan runs on the main thread inside this posted task, where Matisse
        // loads albums with a LoaderManager cursor loader off the main thread; onAlbumReset is
        // never called here.
        mHandler.post(() -> {
            Context context = mContext == null ? null : mContext.get();
            if (context == null || mCallbacks == null) {
                return;
            }
            mCallbacks.onAlbumLoad(query(context));
        });
    }

    /** Drops the callbacks, so an album load still posted delivers to nobody. */
    public void onDestroy() {
        mCallbacks = null;
    }

    public int getCurrentSelection() {
        return mCurrentSelection;
    }

    public void setStateCurrentSelection(int currentSelection) {
        mCurrentSelection = currentSelection;
    }

    private static Cursor query(Context context) {
        MatrixCursor albums = new MatrixCursor(Album.COLUMNS);
        Map<String, Object[]> buckets = new LinkedHashMap<>();
        long total = 0;
        String allCover = null;
        try (Cursor media = MediaQuery.media(context, null)) {
            while (media != null && media.moveToNext()) {
                Item item = Item.valueOf(media);
                int bucketIndex = media.getColumnIndex("bucket_id");
                int nameIndex = media.getColumnIndex("bucket_display_name");
                String bucket = bucketIndex < 0 ? null : media.getString(bucketIndex);
                String cover = item.getContentUri().toString();
                if (allCover == null) {
                    allCover = cover;
                }
                total++;
                if (bucket == null) {
                    continue;
                }
                Object[] row = buckets.get(bucket);
                if (row == null) {
                    String name = nameIndex < 0 ? null : media.getString(nameIndex);
                    row = new Object[]{(long) bucket.hashCode(), bucket, name, cover, 0L};
                    buckets.put(bucket, row);
                }
                row[4] = (Long) row[4] + 1;
            }
        }
        albums.addRow(new Object[]{-1L, Album.ALBUM_ID_ALL, Album.ALBUM_NAME_ALL, allCover, total});
        for (Object[] row : buckets.values()) {
            albums.addRow(row);
        }
        return albums;
    }
}
