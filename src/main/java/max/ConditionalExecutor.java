package max;

import java.util.concurrent.Executor;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Runs the task inline when no dispatch is needed, so execute may finish the task before it
 * returns.
 */
public final class ConditionalExecutor implements Executor {
    @Override
    public final void execute(Runnable runnable) {
        // Hand the task off only when a dispatch is needed, otherwise run it on the calling thread
        if (Queries.isDispatchNeeded(null, EmptyCoroutineContext.INSTANCE)) {
            Queries.dispatch(null, EmptyCoroutineContext.INSTANCE, runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public final String toString() {
        throw null;
    }
}
