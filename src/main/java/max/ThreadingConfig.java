/*
 * Builds a threading setup per instance: two fixed thread pools, one from a t70 factory made with
 * false and one made with true. It also holds shared dispatcher instances, a new scheduler, a
 * monitor, a cache and fixed numeric limits.
 */
package max;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadingConfig {
    public final ExecutorService ioExecutor;
    public final ho0 dispatcher;
    public final ExecutorService computeExecutor;
    public final nw4 scheduler;
    public final ro0 coroutineDispatcher;
    public final gw2 flowDispatcher;
    public final cc cache;
    public final int minThreads;
    public final int maxQueue;
    public final int queueCapacity;
    public final int batchSize;
    public final boolean enabled;
    public final cw1 monitor;

    public ThreadingConfig() {
        t70 thFactory = new t70(false);
        // Pool size is the processor count minus one, clamped to between 2 and 4: 1 or 2 cores
        // give 2, 4 cores give 3, and 8 cores give 4.
        int nThreads = Math.max(2,
                Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
        ExecutorService ioExecutor = Executors.newFixedThreadPool(nThreads, thFactory);
        this.ioExecutor = ioExecutor;
        this.dispatcher = bu0.a;

        thFactory = new t70(true);
        // The compute pool is sized by the same rule, read again from the runtime.
        nThreads = Math.max(2,
                Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
        ExecutorService computeExecutor = Executors.newFixedThreadPool(nThreads, thFactory);
        this.computeExecutor = computeExecutor;
        this.scheduler = new nw4();

        this.coroutineDispatcher = ro0.e;
        this.flowDispatcher = gw2.e;
        this.monitor = new cw1();
        this.cache = new cc(1);

        this.minThreads = 4;
        // maxQueue uses the largest int, so in practice it sets no limit.
        this.maxQueue = Integer.MAX_VALUE;
        this.queueCapacity = 20;
        this.batchSize = 8;
        this.enabled = true;
    }

    /**
     * Lets a component hand out its ThreadingConfig.
     */
    public interface Provider {
        ThreadingConfig getThreadingConfig();
    }
}
