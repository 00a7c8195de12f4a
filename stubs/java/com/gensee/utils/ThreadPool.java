package com.gensee.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Gensee SDK worker pool: a small shared executor.
 */
public class ThreadPool {
    private static final ThreadPool INS = new ThreadPool();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    public static ThreadPool getInstance() {
        return INS;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
