/*
 * Runs BackgroundCallable tasks on a small thread pool and reports each result to a FutureListener
 * on the main thread. submit wraps the task in a Worker, signals the listener's start on the
 * calling thread, then queues the Worker. The pool thread runs the task, stores the result, wakes
 * any thread blocked in get, and posts the Worker to a static handler on the main looper, which
 * passes the result to the listener unless the Worker was cancelled. dispose calls shutdown, so
 * new tasks are refused while already queued ones still run.
 */
package com.brimetro.musicbee.plugins.services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolService extends BaseService {

    private static final String TAG = "ThreadPoolService";
    private final ThreadPoolExecutor mExecutor;

    private static final int WHAT_COMPLETION = 1;
    private static final InternalHandler mInternalHander = new InternalHandler();

    /**
     * Because the queue is unbounded, the executor queues extra tasks rather than starting threads
     * beyond these two core ones.
     */
    private static final int CORE_POOL_SIZE = 2;
    private static final int MAX_POOL_SIZE = 4;
    private static final int KEEP_ALIVE = 10; // seconds

    public ThreadPoolService(Context context) {
        super(context);

        mExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
                KEEP_ALIVE, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new LowPriorityThreadFactory("thread-pool-service", 0));
    }

    /**
     * onPreExecute runs on the caller's thread before the Worker is queued, so onFutureStart
     * always comes before onFutureDone.
     */
    public <I, O> Future<O> submit(BackgroundCallable<I, O> task,
                             FutureListener<O> listener, I param) {
        Worker<I, O> w = new Worker<I, O>(task, listener, param);
        w.onPreExecute();
        mExecutor.execute(w);
        return w;
    }

    @Override
    public void dispose() {
        mExecutor.shutdown();
    }

    /**
     * Static and bound to the main looper, so completion callbacks run on the UI thread whichever
     * pool thread finished the task.
     */
    private static class InternalHandler extends Handler {

        InternalHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message message) {
            switch (message.what) {
                case WHAT_COMPLETION:
                    Worker w = (Worker) message.obj;
                    // A Worker cancelled before this message is handled gets no callback. get
                    // returns at once here because run set mIsDone before posting.
                    if (w != null && !w.isCancelled()) {
                        w.onFutureDone(w.get());
                    }
                    break;
            }
        }
    }

    class Worker<I, O> implements Runnable, Future<O> {
        BackgroundCallable<I, O> mTask;
        FutureListener<O> mListener;
        I mParams;

        O mResult;
        /**
         * Volatile because run reads it on a pool thread while cancel sets it from another thread.
         */
        volatile boolean mIsCancelled;
        boolean mIsDone;

        public Worker(BackgroundCallable<I, O> task, FutureListener<O> listener,
                      I params) {
            mTask = task;
            mListener = listener;
            mParams = params;
        }

        /**
         * A cancelled task is not called and yields a null result. A task that throws also yields
         * null, which the listener receives as an ordinary result.
         */
        public void run() {
            O r;
            try {
                // An exception from the task is printed and delivered to the listener as a null
                // result. A task cancelled before it starts is not called.
                r = mIsCancelled ? null : mTask.call(getContext(), mParams);
            } catch (Exception e) {
                e.printStackTrace();
                r = null;
            }
            // The result and the done flag are set under the same lock that get waits on, so a
            // waiting get sees both together.
            synchronized (this) {
                mResult = r;
                mIsDone = true;
                notifyAll();
            }
            mInternalHander.obtainMessage(WHAT_COMPLETION, this).sendToTarget();
        }

        /**
         * Only sets the flag: a task already running keeps running, and mayInterruptIfRunning is
         * ignored. Returns false once the Worker is done or already cancelled.
         */
        public synchronized boolean cancel(boolean mayInterruptIfRunning) {
            if (mIsCancelled || mIsDone) {
                return false;
            }
            mIsCancelled = true;
            return true;
        }

        /**
         * Blocks until run has finished. An interrupt is caught and the wait resumes, so only
         * completion ends it.
         */
        public synchronized O get() {
            while (!mIsDone) {
                try {
                    wait();
                } catch (Throwable t) {

                }
            }
            return mResult;
        }

        @Override
        public O get(long timeout, TimeUnit unit) throws InterruptedException,
                ExecutionException, TimeoutException {
            throw new TimeoutException("non implemented");
        }

        @Override
        public boolean isCancelled() {
            return mIsCancelled;
        }

        @Override
        public boolean isDone() {
            return mIsDone;
        }

        public void onFutureDone(O result) {
            if (mListener != null) {
                mListener.onFutureDone(result);
            }
        }

        public void onPreExecute() {
            if (mListener != null) {
                mListener.onFutureStart();
            }
        }
    }

    public static abstract class BackgroundCallable<Params, Result> {
        protected abstract Result call(Context context, Params params);
    }

    class LowPriorityThreadFactory implements ThreadFactory {
        private final AtomicInteger mNumber = new AtomicInteger();
        private final String mName;
        private final int mPriority;

        public LowPriorityThreadFactory(String name, int priority) {
            mName = name;
            mPriority = priority;
        }

        /**
         * Threads are named from the factory name plus a counter starting at 0, for example
         * "thread-pool-service-0".
         */
        public Thread newThread(final Runnable r) {
            return new Thread(r, mName + '-' + mNumber.getAndIncrement()) {
                @Override
                public void run() {
                    // The priority is set on the new thread itself, before the pool's runnable
                    // starts.
                    Process.setThreadPriority(mPriority);
                    super.run();
                }
            };
        }
    }
}
