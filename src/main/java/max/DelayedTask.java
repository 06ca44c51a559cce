/*
 * Scheduled task whose run simply calls the wrapped Runnable, passing the delay and the blocking
 * flag to DelayedTaskBase.
 */
package max;

import kotlinx.coroutines.DebugStringsKt;

/**
 * Task that runs a wrapped Runnable.
 */
public final class DelayedTask extends DelayedTaskBase {
    public final Runnable runnable;

    public DelayedTask(Runnable runnable,
                long delayMillis,
                boolean blocking) {
        super(delayMillis, blocking);
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        runnable.run();
    }

    @Override
    public final String toString() {
        // Describes the task as "Task[" followed by the runnable's simple class name, "@" and its
        // hex address, the delay, and a Blocking or Non-blocking label taken from the inherited
        // repeating field.
        return HashKt.appendAndBuild(new StringBuilder("Task[")
                .append(runnable.getClass().getSimpleName())
                .append('@')
                .append(DebugStringsKt.getHexAddress(runnable))
                .append(", ")
                .append(delayMillis)
                .append(", "), repeating ? "Blocking" : "Non-blocking", ']');
    }
}
