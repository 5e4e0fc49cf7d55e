/*
 * Callbacks for when a background task starts and when its result is ready.
 */
package com.brimetro.musicbee.plugins.services;

public interface FutureListener<Result> {
    void onFutureStart();

    void onFutureDone(Result result);
}
