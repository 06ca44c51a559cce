/*
 * Flow that first lets outerCollector emit through a SafeCollector wrapping the downstream
 * collector, then forwards the delegate flow to that same collector.
 */
package max

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.internal.SafeCollector

class OnStartFlowCollector(val outerCollector: CallIdCollector, 
        val flowHolder: DelegatingSharedFlow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            outerCollector.invoke(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
        // Reached only if outerCollector completes without throwing.
        flowHolder.delegate.collect(collector)
    }
}
