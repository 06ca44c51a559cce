/*
 * Wraps a flow of nullable values and re-emits each upstream value except nulls, in the same
 * order; every collect call collects the upstream again.
 */
package max

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [Flow] version of [Sequence.filterNotNull]
 */
internal class FilterNotNullFlow<T>(
    private val upstream: Flow<T?>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect {
            if (it != null) {
                collector.emit(it)
            }
        }
    }
}
