// Stand-in for MVPArms (com.jess.arms, not served): the options a ConfigModule sets (base URL, HTTP hooks,
// error listener, Gson/Retrofit/OkHttp tweaks, log level) and the network objects built from them.
package com.jess.arms.di.module;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.log.RequestInterceptor;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Unlike the Dagger module of MVPArms, this class builds the Gson, OkHttp client and Retrofit
 * itself. In MVPArms it only supplies the options, and other modules build the network objects
 * from them.
 */
public class GlobalConfigModule {
    private final HttpUrl mApiUrl;
    private final GlobalHttpHandler mHandler;
    private final ResponseErrorListener mErrorListener;
    private final GsonConfiguration mGsonConfiguration;
    private final RetrofitConfiguration mRetrofitConfiguration;
    private final OkhttpConfiguration mOkhttpConfiguration;
    private final RxCacheConfiguration mRxCacheConfiguration;
    private final RequestInterceptor.Level mPrintHttpLogLevel;
    private final RxCacheSettings mRxCacheSettings = new RxCacheSettings();

    private GlobalConfigModule(Builder builder) {
        this.mApiUrl = builder.apiUrl;
        this.mHandler = builder.handler;
        this.mErrorListener = builder.responseErrorListener;
        this.mGsonConfiguration = builder.gsonConfiguration;
        this.mRetrofitConfiguration = builder.retrofitConfiguration;
        this.mOkhttpConfiguration = builder.okhttpConfiguration;
        this.mRxCacheConfiguration = builder.rxCacheConfiguration;
        this.mPrintHttpLogLevel = builder.printHttpLogLevel == null ? RequestInterceptor.Level.ALL : builder.printHttpLogLevel;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The listener that RxErrorHandler reports errors to; it ignores them when none was set. */
    @NonNull
    public ResponseErrorListener provideResponseErrorListener() {
        return mErrorListener == null ? ResponseErrorListener.EMPTY : mErrorListener;
    }

    @NonNull
    public Gson provideGson(Application application) {
        GsonBuilder builder = new GsonBuilder();
        if (mGsonConfiguration != null) {
            mGsonConfiguration.configGson(application, builder);
        }
        return builder.create();
    }

    /** The cache options the ConfigModule chose (kept for a cache layer; no cached services are built). */
    @NonNull
    public RxCacheSettings provideRxCacheSettings(Application application) {
        if (mRxCacheConfiguration != null) {
            mRxCacheConfiguration.configRxCache(application, mRxCacheSettings);
        }
        return mRxCacheSettings;
    }

    /** OkHttp with the RequestInterceptor in front (so the GlobalHttpHandler sees every call), then the app's tweaks. */
    @NonNull
    public OkHttpClient provideClient(Application application) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new RequestInterceptor(mHandler, mPrintHttpLogLevel));
        if (mOkhttpConfiguration != null) {
            mOkhttpConfiguration.configOkhttp(application, builder);
        }
        return builder.build();
    }

    @NonNull
    public Retrofit provideRetrofit(Application application, OkHttpClient client, Gson gson) {
        // Without a base URL this throws. MVPArms instead falls back to a built-in default URL.
        if (mApiUrl == null) {
            throw new IllegalStateException("No base URL: a ConfigModule must call GlobalConfigModule.Builder.baseurl()");
        }
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(mApiUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson));
        if (mRetrofitConfiguration != null) {
            mRetrofitConfiguration.configRetrofit(application, builder);
        }
        return builder.build();
    }

    public static final class Builder {
        private HttpUrl apiUrl;
        private GlobalHttpHandler handler;
        private ResponseErrorListener responseErrorListener;
        private GsonConfiguration gsonConfiguration;
        private RetrofitConfiguration retrofitConfiguration;
        private OkhttpConfiguration okhttpConfiguration;
        private RxCacheConfiguration rxCacheConfiguration;
        private RequestInterceptor.Level printHttpLogLevel;

        private Builder() {
        }

        public Builder baseurl(String baseUrl) {
            if (baseUrl == null || baseUrl.trim().isEmpty()) {
                throw new NullPointerException("BaseUrl can not be empty");
            }
            // This stub appends a slash before parsing, while MVPArms parses the string as given.
            // That matters because Retrofit rejects a base URL whose path does not end in a slash.
            this.apiUrl = HttpUrl.parse(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/");
            if (this.apiUrl == null) {
                throw new IllegalArgumentException("Not an http(s) URL: " + baseUrl);
            }
            return this;
        }

        public Builder globalHttpHandler(GlobalHttpHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.responseErrorListener = listener;
            return this;
        }

        public Builder gsonConfiguration(GsonConfiguration gsonConfiguration) {
            this.gsonConfiguration = gsonConfiguration;
            return this;
        }

        public Builder retrofitConfiguration(RetrofitConfiguration retrofitConfiguration) {
            this.retrofitConfiguration = retrofitConfiguration;
            return this;
        }

        public Builder okhttpConfiguration(OkhttpConfiguration okhttpConfiguration) {
            this.okhttpConfiguration = okhttpConfiguration;
            return this;
        }

        public Builder rxCacheConfiguration(RxCacheConfiguration rxCacheConfiguration) {
            this.rxCacheConfiguration = rxCacheConfiguration;
            return this;
        }

        public Builder printHttpLogLevel(RequestInterceptor.Level printHttpLogLevel) {
            this.printHttpLogLevel = printHttpLogLevel;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }

    public interface GsonConfiguration {
        void configGson(@NonNull Context context, @NonNull GsonBuilder builder);
    }

    public interface RetrofitConfiguration {
        void configRetrofit(@NonNull Context context, @NonNull Retrofit.Builder builder);
    }

    public interface OkhttpConfiguration {
        void configOkhttp(@NonNull Context context, @NonNull OkHttpClient.Builder builder);
    }

    public interface RxCacheConfiguration {
        /** Adjusts the cache options; the return value is not used. */
        @Nullable
        Object configRxCache(@NonNull Context context, @NonNull RxCacheSettings settings);
    }

    /** Options for cached data. */
    public static final class RxCacheSettings {
        private boolean useExpiredDataIfLoaderNotAvailable;

        public RxCacheSettings useExpiredDataIfLoaderNotAvailable(boolean use) {
            this.useExpiredDataIfLoaderNotAvailable = use;
            return this;
        }
    }
}
