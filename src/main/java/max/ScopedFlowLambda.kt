package max

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** Wraps a [FlowCollector] so it can be adapted to a [CoroutineScope] lambda. */
class ScopedFlowLambda(
    private val flow: FlowSampler,
    private val collector: FlowCollector<Any?>
) : suspend CoroutineScope.() -> Unit {
    /**
     * The receiver scope is passed through, so the sampled collection runs in the caller's scope.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collectSampled(scope, collector)
    }
}
