/*
 * Runnable that executes a Room transaction block on whatever thread runs it, then reports the
 * outcome to a continuation. It blocks that thread in an event loop and builds a context from the
 * loop's dispatcher, a transaction element and a thread-local element keyed to that element. It
 * runs the block undispatched in that context and resumes the continuation with the result. Any
 * throwable cancels the continuation instead.
 */
package max

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import androidx.room.RoomDatabase

class TransactionRunnable(
    private val context: CoroutineContext,
    private val continuation: Subscriber,
    private val roomDatabase: RoomDatabase,
    private val transactionBlock: RoomTransactionCoroutine,
) : Runnable {
    override fun run() {
        val resultContinuation = continuation
        try {
            // The caller's interceptor is removed so the blocking loop supplies its own
            // dispatcher, which the !! below then reads and the transaction reuses.
            runBlockingInternal(context.minusKey(ContinuationInterceptor)) {
                val transactionDispatcher =
                    coroutineContext.get(
                        ContinuationInterceptor,
                    )!!
                val transactionElement = TransactionElement(transactionDispatcher)
                val threadLocal = roomDatabase.transactionThreadLocal
                val elementId = System.identityHashCode(transactionElement)
                val threadLocalElement = ThreadLocalElement(elementId, threadLocal)
                val transactionContext: CoroutineContext =
                    transactionDispatcher.plus(transactionElement).plus(threadLocalElement)
                val result = runUndispatched(transactionContext, transactionBlock)
                resultContinuation.resumeWith(Result.success(result))
            }
        } catch (throwable: Throwable) {
            resultContinuation.cancel(throwable)
        }
    }
}
