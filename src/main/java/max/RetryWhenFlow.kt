/*
 * Re-collects the upstream after each failure while the predicate, given the error and retries so
 * far, approves; otherwise rethrows.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package max

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catchImpl
import kotlinx.coroutines.flow.FlowCollector

class RetryWhenFlow<T>(
    val upstream: Flow<T>,
    val retryPredicate: suspend (Throwable, Long) -> Boolean
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // The first failure reaches the predicate with 0, the second with 1, and so on.
        var attempts = 0L
        while (true) {
            // Only failures of the upstream are returned here; errors thrown downstream propagate
            val e = upstream.catchImpl(collector) ?: break
            if (retryPredicate(e, attempts)) {
                attempts += 1
            } else {
                throw e
            }
        }
    }
}
