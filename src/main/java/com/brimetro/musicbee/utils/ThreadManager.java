package com.brimetro.musicbee.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for small background jobs (database writes and the like).
 */
public class ThreadManager {
    private static ThreadPool sThreadPool;

    public static synchronized ThreadPool getThreadPool() {
        if (sThreadPool == null) {
            sThreadPool = new ThreadPool(Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors())));
        }
        return sThreadPool;
    }

    public static class ThreadPool {
        private final ExecutorService mExecutor;

        ThreadPool(ExecutorService executor) {
            mExecutor = executor;
        }

        /** Runs the job on a pool thread. */
        public void exeute(Runnable runnable) {
            if (runnable != null) {
                mExecutor.execute(runnable);
            }
        }
    }
}
