package max

import kotlin.coroutines.CoroutineContext

/**
 * Flow operator that runs [flow] for each upstream value and cancels the run for the
 * previous value as soon as a new value arrives.
 */
class LatestTransformFlow<T, R>(
    val flow: MapLatestFlowCollector<T, R>,
    upstream: ValueFlow<T>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: OverflowStrategy
) : FlowOperator<T, R>(upstream, context, capacity, onBufferOverflow) {
    /**
     * Rebuilds the operator with new buffering settings but the same transform and upstream, so a
     * changed buffer keeps the latest-wins behaviour.
     */
    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: OverflowStrategy
    ): BufferedFlow<R> = LatestTransformFlow(flow, upstream, context, capacity, onBufferOverflow)

    override suspend fun flowCollect(collector: ValueCollector<R>) {
        // Launched transforms are children of this scope, so collection returns only after the
        // last one finishes.
        coroutineScope {
            // Starts empty and holds the run for the latest value.
            val previousFlow = MutableRef<Task?>()
            upstream.collect(LatestEmitCollector(previousFlow, this, this@LatestTransformFlow, collector))
        }
    }
}
