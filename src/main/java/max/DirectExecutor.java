package max;

import java.util.concurrent.Executor;

/**
 * Executor that runs each task in the thread that invokes {@link Executor#execute execute}.
 */
public final class DirectExecutor implements Executor {
    @Override
    public final void execute(Runnable command) {
        // Runs the task synchronously, so any exception from it reaches the caller of execute.
        command.run();
    }
}
