/*
 * Applies the suspending transform to one value and emits the result, suspending through both
 * steps.
 */
package max

import kotlinx.coroutines.flow.FlowCollector

private class MapLatestFlowCollector(
    private val transform: suspend (Any?) -> Any?
) {
    suspend fun collect(
        collector: FlowCollector<Any?>,
        value: Any?
    ) {
        collector.emit(transform(value))
    }
}
