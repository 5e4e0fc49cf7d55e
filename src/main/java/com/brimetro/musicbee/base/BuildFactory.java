package com.brimetro.musicbee.base;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services, one instance per service class and base URL.
 * <p>
 * The system property {@value #BASE_URL_PROPERTY}, when set, replaces every base URL, so the app
 * can be pointed at another server (for example one on this machine).
 */
public final class BuildFactory {

    public static final String BASE_URL_PROPERTY = "musicbee.baseUrl";

    private static final BuildFactory INSTANCE = new BuildFactory();

    private final Map<String, Object> services = new HashMap<>();

    private BuildFactory() {
    }

    public static BuildFactory getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T create(Class<T> service, String baseUrl) {
        String url = System.getProperty(BASE_URL_PROPERTY, baseUrl);
        if (!url.endsWith("/")) {
            url += "/";
        }
        String key = service.getName() + "@" + url;
        Object instance = services.get(key);
        if (instance == null) {
            instance = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(HttpUtils.getInstance().getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(service);
            services.put(key, instance);
        }
        return (T) instance;
    }

    /** Forgets the services built so far, so the next ones use the current client. */
    synchronized void clear() {
        services.clear();
    }
}
