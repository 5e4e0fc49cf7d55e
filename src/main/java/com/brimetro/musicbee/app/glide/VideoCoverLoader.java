package com.brimetro.musicbee.app.glide;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.util.LruCache;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Serves the cover of a video the user just uploaded from memory: VideoLocalMap puts the cover
 * (the picked bitmap, or the first frame of the local file) under the cover URL the server gave,
 * and loads of that URL get the bitmap without a download. Other URLs are left to Glide's own
 * loaders.
 */
public class VideoCoverLoader implements ModelLoader<String, Bitmap> {

    /**
     * At most 20 covers are kept; the oldest one goes first.
     */
    private static final LruCache<String, Bitmap> COVERS = new LruCache<>(20);

    public static void putVideoCover(String coverUrl, Bitmap cover) {
        if (coverUrl == null || cover == null) {
            return;
        }
        COVERS.put(coverUrl, cover);
    }

    @Override
    public LoadData<Bitmap> buildLoadData(@NonNull String model, int width, int height, @NonNull Options options) {
        return new LoadData<>(new ObjectKey(model), new CoverFetcher(model));
    }

    @Override
    public boolean handles(@NonNull String model) {
        Bitmap cover = COVERS.get(model);
        return cover != null && !cover.isRecycled();
    }

    private static class CoverFetcher implements DataFetcher<Bitmap> {
        private final String mUrl;

        CoverFetcher(String url) {
            mUrl = url;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Bitmap> callback) {
            Bitmap cover = COVERS.get(mUrl);
            if (cover == null || cover.isRecycled()) {
                callback.onLoadFailed(new IllegalStateException("No cover kept for " + mUrl));
            } else {
                callback.onDataReady(cover);
            }
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<Bitmap> getDataClass() {
            return Bitmap.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.MEMORY_CACHE;
        }
    }
}
