/*
 * Supplies Glide with loaders that all share one lazily created OkHttpClient. build hands each
 * loader that client, the loader answers every GlideUrl with a new fetcher, and the fetcher
 * enqueues an asynchronous call whose OkHttp callbacks pass the body stream or an error to Glide.
 * The fetcher holds the call, body, stream and callback between loadData and cleanup. cleanup has
 * to follow each load, because it closes what onResponse opened.
 */
package com.brimetro.musicbee.app.glide;

import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Makes Glide fetch network images with OkHttp (the client the app's requests use) instead of
 * HttpURLConnection: each GlideUrl is requested with its headers, and a failed answer fails the
 * load with its status code.
 */
public class IpImageRequestFactory implements ModelLoaderFactory<GlideUrl, InputStream> {

    /**
     * Volatile so that the double-checked lock in client() publishes a fully built client to other
     * threads.
     */
    private static volatile OkHttpClient sClient;

    /**
     * Builds the client on first use with a 15 s connect and a 30 s read timeout. The second null
     * check inside the lock stops two threads that both saw null from building two clients.
     */
    private static OkHttpClient client() {
        if (sClient == null) {
            synchronized (IpImageRequestFactory.class) {
                if (sClient == null) {
                    sClient = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return sClient;
    }

    @NonNull
    @Override
    public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
        return new OkHttpUrlLoader(client());
    }

    @Override
    public void teardown() {
    }

    private static class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {
        private final OkHttpClient mClient;

        OkHttpUrlLoader(OkHttpClient client) {
            mClient = client;
        }

        @Override
        public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height, @NonNull Options options) {
            // The GlideUrl itself is the load's key. A fresh fetcher is made for each load because
            // it holds that load's call and stream.
            return new LoadData<>(model, new OkHttpStreamFetcher(mClient, model));
        }

        @Override
        public boolean handles(@NonNull GlideUrl model) {
            // No URL check is done here, so a malformed URL only shows up as a failure in
            // loadData.
            return true;
        }
    }

    private static class OkHttpStreamFetcher implements DataFetcher<InputStream>, Callback {
        private final OkHttpClient mClient;
        private final GlideUrl mUrl;
        /**
         * Volatile because cancel may read it on another thread while loadData sets it.
         */
        private volatile Call mCall;
        private ResponseBody mBody;
        private InputStream mStream;
        private DataCallback<? super InputStream> mCallback;

        OkHttpStreamFetcher(OkHttpClient client, GlideUrl url) {
            mClient = client;
            mUrl = url;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            Request.Builder builder;
            // Request.Builder.url throws IllegalArgumentException for a string that is not an http
            // or https URL. That case is reported as a failed load instead of escaping loadData.
            try {
                builder = new Request.Builder().url(mUrl.toStringUrl());
            } catch (IllegalArgumentException e) {
                callback.onLoadFailed(e);
                return;
            }
            // Copies the headers carried by the GlideUrl onto the request.
            for (Map.Entry<String, String> header : mUrl.getHeaders().entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
            // Stored before enqueue so that the OkHttp callbacks, which run on OkHttp's threads,
            // find it.
            mCallback = callback;
            mCall = mClient.newCall(builder.build());
            mCall.enqueue(this);
        }

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            // Read once into a local because cleanup may null the field meanwhile. A null callback
            // means the load was already cleaned up, and the result is dropped. A cancelled call
            // also ends here with an IOException.
            DataCallback<? super InputStream> callback = mCallback;
            if (callback != null) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) {
            // The body is kept even for a failed answer so that cleanup can close it.
            mBody = response.body();
            DataCallback<? super InputStream> callback = mCallback;
            if (callback == null) {
                return;
            }
            // Any non-2xx answer, for example a 404, fails the load with an HttpException carrying
            // that status code.
            if (response.isSuccessful() && mBody != null) {
                mStream = mBody.byteStream();
                callback.onDataReady(mStream);
            } else {
                callback.onLoadFailed(new HttpException(response.message(), response.code()));
            }
        }

        @Override
        public void cleanup() {
            // Closes the stream before the body it reads from, then drops the callback so that a
            // late OkHttp answer is ignored.
            try {
                if (mStream != null) {
                    mStream.close();
                }
            } catch (IOException ignored) {
            }
            if (mBody != null) {
                mBody.close();
            }
            mCallback = null;
        }

        @Override
        public void cancel() {
            // A local copy, so the null check and the cancel see the same call. Before loadData
            // runs there is nothing to cancel.
            Call call = mCall;
            if (call != null) {
                call.cancel();
            }
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // REMOTE marks the bytes as fetched over the network.
            return DataSource.REMOTE;
        }
    }
}
