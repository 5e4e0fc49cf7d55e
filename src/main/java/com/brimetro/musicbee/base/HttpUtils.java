/*
 * Keeps one OkHttpClient for the process: getOkHttpClient lazily builds a cache-less one, and init
 * swaps in a cached one unless a cached one already exists. Both build through builder, so they
 * share its timeouts and TokenInterceptor.
 */
package com.brimetro.musicbee.base;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Holds the OkHttpClient the app's requests share. init gives it a response cache in the app's
 * cache folder; before init the client has no cache.
 */
public final class HttpUtils {

    private static final HttpUtils INSTANCE = new HttpUtils();
    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes.
     */
    private static final long CACHE_SIZE = 10L * 1024 * 1024;

    private OkHttpClient okHttpClient;

    private HttpUtils() {
    }

    public static HttpUtils getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        synchronized (this) {
            // Repeat init calls stop here; a cache-less client built earlier by getOkHttpClient is
            // replaced.
            if (okHttpClient != null && okHttpClient.cache() != null) {
                return;
            }
            okHttpClient = builder()
                    .cache(new Cache(new File(application.getCacheDir(), "http"), CACHE_SIZE))
                    .build();
        }
        // Reached only when a new cached client was just installed, and run outside the lock.
        BuildFactory.getInstance().clear();
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = builder().build();
        }
        return okHttpClient;
    }

    private static OkHttpClient.Builder builder() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor());
    }
}
