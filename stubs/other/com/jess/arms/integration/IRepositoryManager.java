// Stand-in for MVPArms (com.jess.arms, not served): hands out the app's Retrofit services.
package com.jess.arms.integration;

import android.support.annotation.NonNull;

public interface IRepositoryManager {
    /** The service for {@code service}, built once against the configured base URL and then reused. */
    @NonNull
    <T> T obtainRetrofitService(@NonNull Class<T> service);
}
