package com.ralnedor.pms.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务
 */
public class BackgroundTaskExecutor {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void executeTask(Runnable task) {
        executor.execute(task);
    }
}
