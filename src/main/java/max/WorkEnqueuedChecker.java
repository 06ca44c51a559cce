/*
 * Callable that runs one of two tasks chosen by taskType: 0 reads a value from a string source,
 * and any other value decides whether a worker's job should stop before running.
 */
package max;

import java.util.concurrent.Callable;

public final class WorkEnqueuedChecker implements Callable {
    public final int taskType;
    public final Object target;

    public WorkEnqueuedChecker(Object instance, int taskType) {
        this.taskType = taskType;
        this.target = instance;
    }

    @Override
    public final Object call() throws Exception {
        Boolean valueOf;
        // Any taskType other than 0 requires target to be a WorkerWrapper, otherwise the cast
        // throws ClassCastException.
        switch (this.taskType) {
            case 0:
                return ((StringSources.StringSource) this.target).get();
            default:
                WorkerWrapper workerWrapper = (WorkerWrapper) this.target;
                WorkSpec workSpec = workerWrapper.workSpec;
                WorkState state = workSpec.state;
                String id = workSpec.workerClassName;
                WorkState enqueued = WorkState.ENQUEUED;
                // TRUE means nothing should run now; FALSE means the work is enqueued and due.
                if (state != enqueued) {
                    Logger2.getInstance().debug(FutureAwaiter.TAG, id + " is not in ENQUEUED state. Nothing more to do");
                    valueOf = Boolean.valueOf(true);
                } else {
                    // Periodic or backed-off work must not run before its next scheduled time
                    if (workSpec.isPeriodic() || (workSpec.state == enqueued && workSpec.runAttemptCount > 0)) {
                        workerWrapper.clock.getClass();
                        // Compared against the wall clock: a retried job with runAttemptCount 2
                        // whose next run time is still ahead returns TRUE and is delayed.
                        if (System.currentTimeMillis() < workSpec.calculateNextRunTime()) {
                            Logger2.getInstance().debug(FutureAwaiter.TAG, "Delaying execution for " + id + " because it is being executed before schedule.");
                            return Boolean.TRUE;
                        }
                    }
                    valueOf = Boolean.valueOf(false);
                }
                return valueOf;
        }
    }
}
