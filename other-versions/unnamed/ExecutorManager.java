/*
 * Lazily creates one process-wide holder of a task dispatcher and four single-thread executors,
 * each with an unbounded queue and a shared rejection policy. getInstance uses double-checked
 * locking on the volatile field, so concurrent first callers build only one instance; the getters
 * then hand out the same shared objects.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class ExecutorManager {
    private static volatile ExecutorManager instance;

    private TaskDispatcher dispatcher = new TaskDispatcher();
    private ThreadPoolExecutor networkExecutor;
    private ThreadPoolExecutor diskExecutor;
    private ThreadPoolExecutor decodeExecutor;
    private ThreadPoolExecutor mainExecutor;

    private ExecutorManager() {
        // One policy object, built with 10, is shared by all four pools.
        ExecutorPolicy policy = new ExecutorPolicy(10);

        // Core and maximum size are both 1 and the queue is unbounded, so tasks on each pool run
        // one at a time in submission order, and the keep-alive time only matters if core threads
        // are allowed to time out.
        networkExecutor = new ThreadPoolExecutor(
                1, 1, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), policy);

        diskExecutor = new ThreadPoolExecutor(
                1, 1, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), policy);

        decodeExecutor = new ThreadPoolExecutor(
                1, 1, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), policy);

        mainExecutor = new ThreadPoolExecutor(
                1, 1, 15L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), policy);
    }

    static ExecutorManager getInstance() {
        if (instance == null) {
            synchronized (ExecutorManager.class) {
                if (instance == null) {
                    instance = new ExecutorManager();
                }
            }
        }
        return instance;
    }

    TaskDispatcher getDispatcher() {
        return dispatcher;
    }

    ThreadPoolExecutor getNetworkExecutor() {
        return networkExecutor;
    }

    ThreadPoolExecutor getDiskExecutor() {
        return diskExecutor;
    }

    ThreadPoolExecutor getDecodeExecutor() {
        return decodeExecutor;
    }
}
