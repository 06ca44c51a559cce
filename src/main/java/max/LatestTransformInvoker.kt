/*
 * Runs the owning flow's transform for one upstream value, sending its results downstream.
 */
package max

class LatestTransformInvoker<T, R>(private val transformFlow: LatestTransformFlow<T, R>,
                                   private val collector: ValueCollector<R>,
                                   private val value: T) {
    suspend operator fun invoke() = transformFlow.flow.transform(collector, value)
}
