/*
 * Exposes a StateFlow of per-call states as a plain Flow. Its collect subscribes to that upstream
 * and relays each value through an inner collector.
 */
package max

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class CallStateFlow(
    private val upstream: StateFlow<CallState3.PerCallState>,
    private val targetState: Int
) : Flow<CallState3.PerCallState> {

    override suspend fun collect(collector: FlowCollector<CallState3.PerCallState>) {
        upstream.collect(
            object : FlowCollector<CallState3.PerCallState> {
                override suspend fun emit(value: CallState3.PerCallState) {
                    // The check reads only targetState and never the value, so any one collection
                    // passes either every upstream value or none.
                    if (-1 == targetState) collector.emit(value)
                }
            }
        )
    }
}
