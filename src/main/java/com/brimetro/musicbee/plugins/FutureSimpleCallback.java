/*
 * FutureListener with empty start and done hooks, so subclasses override only the hook they need.
 */
package com.brimetro.musicbee.plugins;

import com.brimetro.musicbee.plugins.services.FutureListener;

public class FutureSimpleCallback<Result> implements FutureListener<Result> {
    @Override
    public void onFutureStart() {

    }

    @Override
    public void onFutureDone(Result result) {

    }
}
