package max

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] that delegates collection to the [upstream] flow after executing each call to [action].
 */
internal class OnEachFlow<T>(
    private val upstream: Flow<T>,
    private val action: suspend (T) -> Unit
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(OnEachCollector(collector, action))
    }

    private class OnEachCollector<T>(
        private val collector: FlowCollector<T>,
        private val action: suspend (T) -> Unit
    ) : FlowCollector<T> {

        /**
         * The action finishes before the value goes downstream; if it throws, the value is never
         * emitted.
         */
        override suspend fun emit(value: T) {
            action(value)
            collector.emit(value)
        }
    }
}
