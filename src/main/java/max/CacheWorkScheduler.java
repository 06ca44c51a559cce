/*
 * Implements WorkLauncher by wrapping each work request in a task and handing it to the stored
 * TaskExecutor, so neither method runs the work itself.
 */
package max;

import androidx.work.WorkerParameters;

public final class CacheWorkScheduler implements WorkLauncher {

    public final WorkProcessor store;
    public final TaskExecutor executor;

    public CacheWorkScheduler(WorkProcessor store, TaskExecutor executor) {
        this.store = store;
        this.executor = executor;
    }

    @Override
    public final void enqueue(final WorkToken workRequest, final int requestStatus) {
        // The store, the false flag and requestStatus go straight to StartWorkRunnable, which does
        // the actual start once the executor runs it.
        StartWorkRunnable task = new StartWorkRunnable( store, workRequest, false,
        requestStatus );

        executor.execute(task);
    }

    public final void enqueueCacheEntry(final WorkToken workRequest,
        final WorkerParameters.RuntimeExtras requestStatus) {
        io.sentry.cache.j task = new io.sentry.cache.j(
                this,
                workRequest,
                requestStatus,
                5);
        executor.execute(task);
    }
}
