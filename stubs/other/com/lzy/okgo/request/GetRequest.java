// Stand-in for OkGo (com.lzy.okgo, not served by any registry): a GET request, sent with OkHttp. The
// callback gets onSuccess for a 2xx response, else onError, on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;

public class GetRequest<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private Object tag;
    private String cacheKey;
    private CacheMode cacheMode = CacheMode.NO_CACHE;

    public GetRequest(String url) {
        this.url = url;
    }

    public GetRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public GetRequest<T> cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    public GetRequest<T> cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public void execute(final Callback<T> callback) {
        final Request request;
        try {
            request = new Request.Builder().url(url).tag(tag).get().build();
        } catch (IllegalArgumentException e) {
            MAIN.post(() -> callback.onError(new Response<T>(null, -1, e)));
            return;
        }
        OkGo.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onError(new Response<T>(null, -1, e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<T> result;
                boolean success = response.isSuccessful();
                try {
                    T body = success ? callback.convertResponse(response) : null;
                    result = new Response<>(body, response.code(), null);
                } catch (Throwable t) {
                    success = false;
                    result = new Response<>(null, response.code(), t);
                } finally {
                    response.close();
                }
                final Response<T> delivered = result;
                final boolean ok = success;
                MAIN.post(() -> {
                    if (ok) {
                        callback.onSuccess(delivered);
                    } else {
                        callback.onError(delivered);
                    }
                });
            }
        });
    }
}
