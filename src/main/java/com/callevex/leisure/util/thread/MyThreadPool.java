/*
 * One shared executor with three fixed worker threads. Tasks beyond three wait in its queue, and
 * an exception thrown by a task is kept in the returned Future instead of being thrown.
 */
package com.callevex.leisure.util.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 后台任务线程池
 */
public class MyThreadPool {

    private static final MyThreadPool INSTANCE = new MyThreadPool();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    public static MyThreadPool getInstance() {
        return INSTANCE;
    }

    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }
}
