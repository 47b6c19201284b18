/*
 * Hands tasks to one shared cached thread pool, which reuses idle threads and starts new ones
 * without limit, so tasks run concurrently and in no set order.
 */
package app.init;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the flow SDK's requests off the main thread.
 */
public class TaskRunner {
    private static final TaskRunner INSTANCE = new TaskRunner();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static TaskRunner getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
