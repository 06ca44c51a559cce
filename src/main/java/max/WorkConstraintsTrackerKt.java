/*
 * Holds a log tag and a helper that launches a coroutine in a scope built from the given context.
 * The coroutine runs ConstraintsListenContinuation with the controllers, the request and the
 * callback, and the helper returns the launched job.
 */
package max;

import kotlinx.coroutines.CoroutineScopeKt;

public final class WorkConstraintsTrackerKt {
    public static final String TAG = Logger2.createTag("WorkConstraintsTracker");

    public static final ContinuationJob startTracking(ConstraintControllerSet constraintControllerSet, Request request, CoroutineException coroutineContext, Callback3 callback3) {
        // 3 is the default-argument mask for the two null parameters
        return Helpers.launch(CoroutineScopeKt.CoroutineScope(coroutineContext), null, null, new ConstraintsListenContinuation(constraintControllerSet, request, callback3, null), 3);
    }
}
