// Working replacement for the outside network library's task runner.
package com.xyz.network.task;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "TaskManager");
        thread.setDaemon(true);
        return thread;
    });

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    /**
     * Runs worker on a background thread after delayMillis.
     */
    public void run_proxyDelayed(Worker worker, long delayMillis) {
        executor.schedule(worker::work, delayMillis, TimeUnit.MILLISECONDS);
    }
}
