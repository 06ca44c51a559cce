/*
 * Suspends the caller until a Lifecycle reaches STARTED, and returns at once if it already has.
 */
package max

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object LifecycleAwaiter {
    suspend fun awaitStarted(lifecycle: Lifecycle) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }

        // The observer is removed again whether the wait completes or fails.
        var registered: LifecycleObserver? = null
        try {
            // Resumes on an ON_START event; if the coroutine is cancelled, the wait ends with an
            // exception that still runs the finally block.
            suspendCancellableCoroutine<Unit> { cont ->
                val observer = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_START) {
                        cont.resume(Unit)
                    }
                }
                // Stored outside the lambda so that the finally block can remove the observer it
                // added.
                registered = observer
                lifecycle.addObserver(observer)
            }
        } finally {
            registered?.let { lifecycle.removeObserver(it) }
        }
    }
}
