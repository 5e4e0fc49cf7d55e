// Stand-in for MVPArms (com.jess.arms, not served): builds each Retrofit service interface once from the
// Retrofit that GlobalConfigModule configured, and keeps it.
package com.jess.arms.integration;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

public class RepositoryManager implements IRepositoryManager {
    private final Retrofit mRetrofit;
    private final Map<String, Object> mRetrofitServices = new HashMap<>();

    public RepositoryManager(Retrofit retrofit) {
        this.mRetrofit = retrofit;
    }

    @NonNull
    @Override
    public synchronized <T> T obtainRetrofitService(@NonNull Class<T> service) {
        Object cached = mRetrofitServices.get(service.getCanonicalName());
        if (cached == null) {
            cached = mRetrofit.create(service);
            mRetrofitServices.put(service.getCanonicalName(), cached);
        }
        return service.cast(cached);
    }
}
