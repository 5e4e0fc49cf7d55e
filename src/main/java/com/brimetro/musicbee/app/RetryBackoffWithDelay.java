package com.brimetro.musicbee.app;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Retry policy for retryWhen: up to maxRetries retries, waiting 1, 2, 4, ... seconds between
 * them, never more than maxDelaySeconds. After the last retry the error goes on downstream.
 */
public class RetryBackoffWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {

    private final int maxRetries;
    private final int maxDelaySeconds;
    private int retryCount;

    public RetryBackoffWithDelay(int maxRetries, int maxDelaySeconds) {
        this.maxRetries = maxRetries;
        this.maxDelaySeconds = maxDelaySeconds;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(throwable -> {
            if (++retryCount <= maxRetries) {
                long delay = Math.min(1L << (retryCount - 1), (long) maxDelaySeconds);
                return Observable.timer(delay, TimeUnit.SECONDS);
            }
            return Observable.error(throwable);
        });
    }
}
