/*
 * Runs a suspend block to completion on the calling thread and keeps waiting through thread
 * interrupts. The block's value or failure is captured in a result holder, and a blocking wait on
 * that holder is retried until it completes.
 */
package max

import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CoroutineStart

internal fun <T> runBlockingUninterruptible(function: suspend CoroutineScope.() -> T): T {
    // Clears any interrupt flag set before the call, so a stale interrupt is discarded rather than
    // ending the outer wait.
    Thread.interrupted()
    return runBlocking {
        val interceptor = coroutineContext.get(ContinuationInterceptor)
        val deferred = UninterruptibleResult<T>(true)
        deferred.initParentJob(null)
        val mergedContext = DefaultContext.INSTANCE.mergeContexts(interceptor, true)
        val defaultDispatcher = UNDISPATCHED
        val jobContext =
            if (mergedContext !== defaultDispatcher && mergedContext.get(ContinuationInterceptor) == null) {
                mergedContext.plus(defaultDispatcher)
            } else {
                mergedContext
            }
        val job = ContinuationJob(jobContext, true)
        // Starting undispatched runs the block on this thread at once. A success completes the
        // deferred result and a failure completes it exceptionally, so nothing is thrown out of
        // the job itself.
        job.start(CoroutineStart.UNDISPATCHED, job) {
            val result = runCatching { function() }
            val error = result.exceptionOrNull()
            if (error == null) {
                deferred.complete(result.getOrThrow())
            } else {
                deferred.completeExceptionally(error)
            }
        }
        // Keep waiting for the result when the blocking wait is interrupted.
        while (!deferred.isDone()) {
            try {
                // A successful await returns straight out of runBlocking, and an
                // InterruptedException only loops back to wait again.
                return@runBlocking runBlockingInternal(interceptor) {
                    deferred.await()
                }
            } catch (ignored: InterruptedException) {
            }
        }
        // Reached when the loop ends because the deferred result is already done.
        deferred.getCompleted()
    }
}
