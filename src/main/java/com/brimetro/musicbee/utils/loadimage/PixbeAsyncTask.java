/*
 * Runs work across two threads in three steps. execute calls onPreExecute on the caller, submits
 * doInBackground to a shared fixed pool, and the worker then posts the result to the main looper.
 * mCancelled and mPosted are shared between the caller, the worker and cancel. mPosted lets only
 * the first of the worker or a successful cancel post to the main thread, so an executed task ends
 * with at most one of onPostExecute or onCancelled.
 */
package com.brimetro.musicbee.utils.loadimage;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A background task: execute runs onPreExecute on the calling (main) thread, doInBackground on a
 * shared pool of worker threads, and then onPostExecute with the result on the main thread. A task
 * runs once.
 */
public abstract class PixbeAsyncTask<Params, Progress, Result> {

    /**
     * The pool size is the processor count clamped to the range 2 to 4: one core gives 2 threads,
     * eight cores give 4.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(
            Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors())), new java.util.concurrent.ThreadFactory() {
                private final AtomicInteger mCount = new AtomicInteger(1);

                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "PixbeAsyncTask #" + mCount.getAndIncrement());
                    // Worker threads run one step below normal priority and are numbered in the
                    // order they are created.
                    thread.setPriority(Thread.NORM_PRIORITY - 1);
                    return thread;
                }
            });
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private volatile boolean mStarted;
    private volatile boolean mCancelled;
    private final AtomicBoolean mPosted = new AtomicBoolean();
    private Future<?> mFuture;

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    /**
     * Called on the main thread instead of onPostExecute when the task was cancelled.
     */
    protected void onCancelled() {
    }

    @SafeVarargs
    public final PixbeAsyncTask<Params, Progress, Result> execute(final Params... params) {
        if (mStarted) {
            throw new IllegalStateException("A task can be executed only once");
        }
        mStarted = true;
        onPreExecute();
        mFuture = EXECUTOR.submit(() -> {
            Result result = null;
            // A task cancelled before its turn skips doInBackground but still posts. That post
            // then calls onCancelled, because mCancelled is set.
            if (!mCancelled) {
                result = doInBackground(params);
            }
            final Result finalResult = result;
            // This fails when a successful cancel has already posted onCancelled, in which case
            // the worker posts nothing.
            if (!mPosted.compareAndSet(false, true)) {
                return;
            }
            MAIN_HANDLER.post(() -> {
                // mCancelled is read again on the main thread, so a cancel that arrives after the
                // result was computed still turns the outcome into onCancelled.
                if (mCancelled) {
                    onCancelled();
                } else {
                    onPostExecute(finalResult);
                }
            });
        });
        return this;
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        mCancelled = true;
        // Before execute, mFuture is null, so cancel returns false but still marks the task. A
        // later execute then ends in onCancelled.
        boolean cancelled = mFuture != null && mFuture.cancel(mayInterruptIfRunning);
        if (cancelled && mPosted.compareAndSet(false, true)) {
            MAIN_HANDLER.post(this::onCancelled);
        }
        return cancelled;
    }

    public final boolean isCancelled() {
        return mCancelled;
    }
}
