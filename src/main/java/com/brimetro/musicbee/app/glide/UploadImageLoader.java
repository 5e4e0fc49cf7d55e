/*
 * Keeps a process-wide map from server URL to local path; uploadSuccess fills it and getUrl reads
 * and prunes it. handles lets Glide send a URL here only while its recorded file still exists.
 * LocalFileFetcher then opens a FileInputStream on that path and closes it in cleanup.
 */
package com.brimetro.musicbee.app.glide;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shows a picture the user has just uploaded from the local file instead of downloading it again:
 * the upload presenters record which local file each returned server URL came from, and loads of
 * that URL read the file while it still exists.
 */
public class UploadImageLoader implements ModelLoader<String, InputStream> {

    /**
     * A ConcurrentHashMap because uploads record entries while Glide threads read and prune them.
     * It rejects null keys and values, which is why uploadSuccess drops empty arguments first.
     */
    private static final Map<String, String> LOCAL_FILES = new ConcurrentHashMap<>();

    public static void uploadSuccess(String serverUrl, String localPath) {
        if (TextUtils.isEmpty(serverUrl) || TextUtils.isEmpty(localPath)) {
            return;
        }
        LOCAL_FILES.put(serverUrl, localPath);
    }

    /**
     * The local file recorded for the server URL, or null when there is none or it is gone.
     */
    public static String getUrl(String serverUrl) {
        // An empty or null URL has no entry. An entry whose file was deleted is removed on its
        // first lookup, so later loads of that URL go to other loaders.
        if (TextUtils.isEmpty(serverUrl)) {
            return null;
        }
        String path = LOCAL_FILES.get(serverUrl);
        if (path == null) {
            return null;
        }
        if (!new File(path).isFile()) {
            LOCAL_FILES.remove(serverUrl);
            return null;
        }
        return path;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull String model, int width, int height, @NonNull Options options) {
        // The cache key is the server URL string, so the cached result belongs to the URL and not
        // to the local path.
        return new LoadData<>(new ObjectKey(model), new LocalFileFetcher(model));
    }

    @Override
    public boolean handles(@NonNull String model) {
        // This loader takes the URL only while an existing file is recorded for it; otherwise
        // Glide tries its other String loaders.
        return getUrl(model) != null;
    }

    private static class LocalFileFetcher implements DataFetcher<InputStream> {
        private final String mServerUrl;
        private InputStream mStream;

        LocalFileFetcher(String serverUrl) {
            mServerUrl = serverUrl;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            // Looked up again because the file may vanish between handles and the actual load.
            String path = getUrl(mServerUrl);
            if (path == null) {
                callback.onLoadFailed(new IOException("No local file for " + mServerUrl));
                return;
            }
            try {
                mStream = new FileInputStream(path);
                callback.onDataReady(mStream);
            } catch (IOException e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            if (mStream != null) {
                try {
                    mStream.close();
                } catch (IOException ignored) {
                }
                // Cleared so that a second cleanup call does nothing.
                mStream = null;
            }
        }

        /**
         * There is nothing to cancel, since the stream is opened synchronously inside loadData.
         */
        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
