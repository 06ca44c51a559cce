@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package max

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits each value to the wrapped collector within [context], without dispatching.
 */
class UndispatchedContextCollector<T>(
    collector: FlowCollector<T>, private val context: CoroutineContext
) : FlowCollector<T> {
    // Computed once from the context and passed along on every emit
    private val contextValue = threadContextElements(context)
    /**
     * Built once so each emit reuses the same lambda.
     */
    private val emitAction: suspend (T) -> Unit = { v -> collector.emit(v) }

    override suspend fun emit(value: T) {
        // The wrapped emit runs inside context on the current thread, without dispatch.
        withContextUndispatched(context, value, contextValue, emitAction)
    }
}
