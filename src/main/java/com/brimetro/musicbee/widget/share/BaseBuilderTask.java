package com.brimetro.musicbee.widget.share;

import android.os.AsyncTask;

/**
 * Base of the tasks that draw share pictures off the main thread: an AsyncTask run on the thread
 * pool, so that several cards can be built at once.
 */
public abstract class BaseBuilderTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    /** Starts the task on the thread pool (not the serial executor). */
    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> start(Params... params) {
        return executeOnExecutor(THREAD_POOL_EXECUTOR, params);
    }
}
