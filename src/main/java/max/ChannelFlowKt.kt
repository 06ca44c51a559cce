/*
 * Suspends a producer coroutine until its channel closes, then runs a cleanup block; it accepts
 * only a caller whose own Job is that producer scope.
 */
package max

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

suspend fun awaitClose2(scope: ProducerScope<*>, block: () -> Unit) {
    val job = coroutineContext[Job]
    if (job !== scope) throw IllegalStateException("awaitClose() can only be invoked from the producer context")
    try {
        return suspendCancellableCoroutine<Unit> { cont ->
            scope.invokeOnClose { cont.resume(Unit) }
            Unit
        }
    } finally {
        // Runs on close and on cancellation alike.
        block()
    }
}
