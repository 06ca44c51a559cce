/*
 * Forwards each work result to a serial executor as a new task. The task is built from the target
 * plus the stored scheduler list, threading configuration and work database, so the follow-up runs
 * on that executor instead of inside onResult.
 */
package max;

import androidx.work.impl.WorkDatabase;

import java.util.List;
import java.util.concurrent.Executor;

public final class ExecutionCallback implements ResultCallback2 {

    public ExecutionCallback(SerialTaskExecutor executor, List schedulers, ThreadingConfig threadingConfig, WorkDatabase workDatabase) {
        this.executor = executor;
        this.schedulers = schedulers;
        this.processor = threadingConfig;
        this.database = workDatabase;
    }

    @Override
    public final void onResult(SyncTarget target, boolean needsReschedule) {
        this.executor.execute(new io.sentry.android.core.internal.util.i(this.schedulers, target, this.processor, this.database, 1));
    }

    public final Executor executor;
    public final List schedulers;
    public final ThreadingConfig processor;
    public final WorkDatabase database;
}
